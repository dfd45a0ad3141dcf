/*
 * Builds TipFeeDialog through its chained setters, which need a cast back to TipFeeDialog, and
 * attaches a listener that logs each button by name. It checks what the shown dialog displays and
 * which clicks reach the listener before and after dismiss.
 */
package com.zaltatro.framework.musicfees.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.child.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TipFeeDialogTest {

    /** Built as the player's audio-ad VIP prompt builds it; clicks reach the listener until the dialog closes. */
    @Test
    public void vipPromptRoutesClicksUntilDismissed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        // setNegativeVisible(false) is the only setter here that hides something, and R.id.gir is
        // expected to be GONE once shown. Only the first of the three button texts is given.
        TipFeeDialog dialog = (TipFeeDialog) new TipFeeDialog(activity)
                .setTitle("开通豪华VIP免音频广告")
                .setNegativeVisible(false)
                .setButtonTexts("开通会员", null, null)
                .setThirdText("会员尊享")
                .setThirdItem("免音频广告", android.R.drawable.star_on);
        dialog.setClickListener(new BaseFeeDialog.FeeDialogListener() {
            @Override public void onCloseClick() { clicks.add("close"); }
            @Override public void onPositiveClick() { clicks.add("positive"); }
            @Override public void onNegativeClick() { clicks.add("negative"); }
            @Override public void onThirdClick() { clicks.add("third"); }
        });
        dialog.show();

        assertTrue(dialog.isShowing());
        assertEquals("开通豪华VIP免音频广告", ((TextView) dialog.findViewById(R.id.h56)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.gir).getVisibility());
        assertEquals("免音频广告", ((TextView) dialog.findViewById(R.id.giv)).getText().toString());
        // Clicking R.id.giq and then R.id.git is expected to log onPositiveClick and then
        // onCloseClick, in that order.
        dialog.findViewById(R.id.giq).performClick();
        dialog.findViewById(R.id.git).performClick();
        assertEquals("[positive, close]", clicks.toString());

        // The view is fetched before dismiss so it can still be clicked once the dialog is closed.
        View positive = dialog.findViewById(R.id.giq);
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        // A click after dismiss must not reach the listener, so the log stays at 2 entries.
        positive.performClick();
        assertEquals(2, clicks.size());
    }
}
