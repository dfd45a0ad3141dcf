/*
 * Checks AuthorityUtils against Robolectric's permission state. With storage granted and audio
 * missing, the request helper returns false and asks only for audio, with the caller's request
 * code. Once audio is granted, it returns true and makes no new request.
 */
package com.xs.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The recorder's permission check asks only for the permissions still missing. */
@RunWith(RobolectricTestRunner.class)
public class AuthorityUtilsTest {

    @Test
    public void requestsOnlyMissingPermissions() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] wanted = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // False means something had to be requested. The request code 7 reaches the activity
        // unchanged.
        assertFalse(AuthorityUtils.permissionChecksRequest(activity, wanted, 7));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, request.requestedPermissions);
        assertFalse(AuthorityUtils.permissionChecks(activity, Manifest.permission.RECORD_AUDIO));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AuthorityUtils.permissionChecksRequest(activity, wanted, 8));
        // The last request still carries code 7, which shows that the call with code 8 made no new
        // request.
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
