/*
 * Shows the lock screen tips dialog on a bare activity with a listener that counts positive and
 * negative clicks. It checks the texts the dialog fills in, then taps jbh and expects the dialog
 * to close after one positive click and no negative one.
 */
package com.zaltatro.android.desktoplyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltatro.android.child.R;
import com.zaltatro.common.dialog8.DialogClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTipsDialogTest {

    @Test
    public void setUpClosesTheTipsAndAsksForTheSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LockScreenTipsDialog dialog = new LockScreenTipsDialog(activity);
        // Index 0 counts positive clicks and index 1 negative ones.
        final int[] clicks = new int[2];
        dialog.setOnDialogClickListener(new DialogClickListener() {
            @Override
            public void onPositiveClick() {
                clicks[0]++;
            }

            @Override
            public void onNegativeClick() {
                clicks[1]++;
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(com.zaltatro.common.R.string.dialog_lockscreen_tips_second_txt),
                dialog.tipsText.getText().toString());
        // Only the "设置>" prefix is compared; what follows it is left unchecked.
        assertTrue(dialog.settingPathText.getText().toString().startsWith("设置>"));

        dialog.findViewById(R.id.jbh).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, clicks[0]);
        assertEquals(0, clicks[1]);
    }
}
