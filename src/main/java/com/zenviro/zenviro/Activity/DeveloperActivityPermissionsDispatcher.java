/*
 * Runs DeveloperActivity.getPermissionAndCall only when the CALL_PHONE permission is held. It
 * calls it at once if the permission is already granted, and otherwise requests it with code 0.
 * The activity must pass its permission result to onRequestPermissionsResult, which makes the call
 * only for that code and when verifyPermissions accepts the grants. A denial does nothing.
 */
package com.zenviro.zenviro.Activity;

import android.os.Build;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class DeveloperActivityPermissionsDispatcher {
    private static final String[] PERMISSION_GETPERMISSIONANDCALL = {"android.permission.CALL_PHONE"};
    private static final int REQUEST_GETPERMISSIONANDCALL = 0;

    private DeveloperActivityPermissionsDispatcher() {
    }

    static void getPermissionAndCallWithCheck(DeveloperActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONANDCALL)) {
            target.getPermissionAndCall();
            return;
        }
        // No call happens here; it waits for the result handled below.
        ActivityCompat.requestPermissions(target, PERMISSION_GETPERMISSIONANDCALL, REQUEST_GETPERMISSIONANDCALL);
    }

    static void onRequestPermissionsResult(DeveloperActivity target, int requestCode, int[] grantResults) {
        // Below target SDK 23 the grant results are unreliable, so the permission is re-checked directly
        if (requestCode == REQUEST_GETPERMISSIONANDCALL && (PermissionUtils.getTargetSdkVersion(target) >= Build.VERSION_CODES.M || PermissionUtils.hasSelfPermissions(target, PERMISSION_GETPERMISSIONANDCALL))) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.getPermissionAndCall();
            }
        }
    }
}
