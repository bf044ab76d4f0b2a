/*
 * Places a phone call to the developer only after CALL_PHONE is held. The call button hands off to
 * DeveloperActivityPermissionsDispatcher, which calls getPermissionAndCall at once when the
 * permission is already granted. Otherwise it requests the permission, and
 * onRequestPermissionsResult forwards the answer so the call happens only on a grant.
 */
package com.zenviro.zenviro.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.zenviro.zenviro.R;

/**
 * Phones the developer once CALL_PHONE is held, asking for it first through
 * DeveloperActivityPermissionsDispatcher.
 */
public class DeveloperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperActivityPermissionsDispatcher.getPermissionAndCallWithCheck(DeveloperActivity.this);
            }
        });
    }

    /**
     * Package-private rather than private so that DeveloperActivityPermissionsDispatcher, which
     * lives in this same package, can call it.
     */
    void getPermissionAndCall() {
        // ACTION_CALL dials straight away without a confirmation screen, which is why the
        // permission gate is needed first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + getString(R.string.developer_phone))));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher matches the request code it used and calls getPermissionAndCall only when
        // every result is a grant.
        DeveloperActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
