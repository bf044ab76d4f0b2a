/*
 * Covers both sides of the permission gate for the developer call. In the first test, the
 * permission is granted up front, so a click goes straight to the call intent. In the second, a
 * click raises a CALL_PHONE request with code 0. A denied result starts nothing, and only a
 * granted result produces the call.
 */
package com.zenviro.zenviro.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenviro.zenviro.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DeveloperActivityTest {
    private static final String[] CALL_PHONE = {Manifest.permission.CALL_PHONE};
    private DeveloperActivity activity;

    @Before
    public void open() {
        // setup() drives the activity through create, start and resume, so its views and click
        // listeners are in place.
        activity = Robolectric.buildActivity(DeveloperActivity.class).setup().get();
    }

    private void assertCalledTheDeveloper() {
        // getNextStartedActivity removes the intent it returns, so each call looks at the next
        // intent started.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Compares against the developer_phone string resource prefixed with "tel:".
        assertEquals("tel:555-0142", call.getData().toString());
    }

    @Test
    public void callWithThePermissionPhonesTheDeveloper() {
        // Granting on the application shadow makes the permission check pass, so the dispatcher
        // calls without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);

        activity.findViewById(R.id.call).performClick();
        assertCalledTheDeveloper();
    }

    @Test
    public void callWithoutThePermissionAsksAndCallsOnlyOnceGranted() {
        activity.findViewById(R.id.call).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(CALL_PHONE, request.requestedPermissions);
        // Requesting permissions starts the system permission screen, so the next started activity
        // is that request and not the call.
        assertNotEquals(Intent.ACTION_CALL, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onRequestPermissionsResult(0, CALL_PHONE, new int[] {PackageManager.PERMISSION_DENIED});
        // A denial must start nothing, so the queue is empty here.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(0, CALL_PHONE, new int[] {PackageManager.PERMISSION_GRANTED});
        assertCalledTheDeveloper();
    }
}
