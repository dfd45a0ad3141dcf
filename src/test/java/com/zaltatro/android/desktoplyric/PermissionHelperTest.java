/*
 * Sets the manufacturer through reflection before asking for the floating window permission, so
 * the helper takes the path that shows its own prompt. The test fetches that prompt as the latest
 * dialog, taps its negative button and expects the callback to have reported denied and nothing
 * else.
 */
package com.zaltatro.android.desktoplyric;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;

import com.zaltatro.android.app.k.a.FloatWindowDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** On a device that asks on its own page, the floating window request shows the prompt; cancel denies. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void promptCancelDeniesTheFloatingWindow() {
        // Build.MANUFACTURER is a static final field, so ReflectionHelpers writes it directly.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "vivo");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both callbacks append to one builder, so calls to both would show as two words joined in
        // the result.
        final StringBuilder result = new StringBuilder();
        PermissionHelper.requestFloatWindowPermission(activity, 0, new PermissionHelper.PermissionCallback() {
            public void onGranted3() {
                result.append("granted");
            }

            public void onDenied3() {
                result.append("denied");
            }
        });

        FloatWindowDialog dialog = (FloatWindowDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(com.zaltatro.android.child.R.id.confirm_dialog_negative).performClick();
        assertEquals("denied", result.toString());
    }
}
