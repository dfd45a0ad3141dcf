/*
 * Checks PermissionHandler's storage denied dialog when the phone state permission is already
 * held. The test makes sure the common application is set up, grants only READ_PHONE_STATE, shows
 * the dialog over a fresh activity, clicks the negative button and counts how often the supplied
 * click listener runs.
 */
package com.zaltatro.common.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;

import com.zaltatro.common.R;
import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PermissionHandlerTest {

    /** Storage denied while the phone state is held: the denied dialog shows, and going on reaches the caller. */
    @Test
    public void storageDeniedWithThePhoneStateHeldShowsTheDeniedDialog() {
        Application app = RuntimeEnvironment.getApplication();
        // The application is set up only when KGCommonApplication's context is not already this
        // test's application, so setup left by an earlier test is not repeated.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        // Only the phone state is granted; storage stays unheld, which is the case this dialog
        // covers.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicInteger goOn = new AtomicInteger();

        PermissionHandler.showBasicDeniedDialog(activity, (dialog, which) -> goOn.incrementAndGet());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The negative button is expected to go on, calling the listener exactly once.
        dialog.findViewById(R.id.negativeBtn).performClick();
        assertEquals(1, goOn.get());
    }
}
