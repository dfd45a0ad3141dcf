/*
 * Drives KGPermission's runtime request for the storage group from a Robolectric activity and
 * collects what reaches onGranted and onDenied in two lists. request builds and starts the chain
 * that each test uses. answer plays the user's part: it takes the PermissionActivity intent that
 * the request started, grants the asked permissions on the application shadow if told to, then
 * delivers a result to that activity. A test must call request before answer, because answer reads
 * the next activity that was started.
 */
package com.zaltatro.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zaltatro.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Runtime permissions asked the way the app asks them (KGPermission.with(...).runtime()...). */
@RunWith(RobolectricTestRunner.class)
public class KGPermissionTest {
    /**
     * Built fresh in setUp; it is both the context of the request and the activity whose started
     * intents answer inspects.
     */
    private Activity activity;
    private final List<String> granted = new ArrayList<>();
    private final List<String> denied = new ArrayList<>();
    /**
     * Stays null unless a test sets it before calling request, so the chain also runs with no
     * rationale.
     */
    private Rationale<List<String>> rationale;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The listeners append to the lists rather than replace them, so the sizes checked later are
     * totals over every callback in the test.
     */
    private void request() {
        KGPermission.with(activity).runtime()
                .permission(Permission.Group.STORAGE)
                .rationale(rationale)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        granted.addAll(data);
                    }
                })
                .onDenied(new PermissionAction() {
                    @Override
                    public void onAction(List<String> data) {
                        denied.addAll(data);
                    }
                })
                .start();
    }

    /** The system's dialog runs in PermissionActivity; the user's answer comes back to the caller. */
    private void answer(boolean grant) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        String[] asked = started.getStringArrayExtra(PermissionActivity.KEY_PERMISSIONS);
        // The storage group is expected to expand to two permissions, which the size checks in the
        // tests also rely on.
        assertEquals(2, asked.length);
        if (grant) {
            // The grant is made before the result is delivered, so the permissions read as held. A
            // new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so in
            // the refusal case the outcome can only come from the permissions not being held.
            shadowOf(activity.getApplication()).grantPermissions(asked);
        }
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class, started).create().get();
        screen.onRequestPermissionsResult(1, asked, new int[asked.length]);
        // Idling the main looper runs whatever was posted back to the caller before the finishing
        // check and the callback assertions.
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void heldPermissionsAreGrantedWithoutAsking() {
        // Both permissions of the group are held up front, so the request should report them
        // granted without starting PermissionActivity.
        shadowOf(activity.getApplication()).grantPermissions(Permission.Group.STORAGE);
        request();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(2, granted.size());
        // With the whole group held, uCantAskMePermissionState is expected to return true.
        assertTrue(KGPermission.uCantAskMePermissionState(activity, Permission.Group.STORAGE));
    }

    @Test
    public void askedPermissionsGrantedByTheUserReachOnGranted() {
        // a rationale given its title and content alone, with no location
        rationale = new KGCommonRational.Builder(activity).setTitleResId(R.string.comm_rational_storage_ask)
                .setContentResId(R.string.comm_rational_storage_content).build();
        // Even with a rationale set, the request still has to start PermissionActivity, because
        // answer asserts that this intent was started.
        request();
        // Nothing is granted before the user's answer arrives, so unheld permissions do not reach
        // onGranted when start is called.
        assertTrue(granted.isEmpty());
        answer(true);
        assertEquals(2, granted.size());
        assertTrue(denied.isEmpty());
    }

    @Test
    public void refusedPermissionsReachOnDenied() {
        request();
        answer(false);
        assertTrue(granted.isEmpty());
        // The first denied entry must be the read permission, so this check depends on the order
        // of the group's permissions.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, denied.get(0));
        // The activity is passed as a plain Context, and after the refusal the write permission is
        // expected to give false.
        assertFalse(KGPermission.uCantAskMePermissionState((Context) activity, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
