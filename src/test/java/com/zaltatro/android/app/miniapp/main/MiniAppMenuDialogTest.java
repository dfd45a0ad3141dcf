/*
 * Builds MiniAppMenuDialog over a real activity and checks its item labels and the forwarding of
 * the save click. hasCollect is a static field set before construction, so its value outlives this
 * dialog and carries into later tests in the same run.
 */
package com.zaltatro.android.app.miniapp.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zaltatro.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MiniAppMenuDialogTest {

    /** A collected mini-app's menu offers to uncollect it, names it, and hands the save click on with its state. */
    @Test
    public void menuShowsTheAppAndHandsTheSaveClickOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MiniAppMenuDialog.hasCollect = true;
        MiniAppMenuDialog dialog = new MiniAppMenuDialog(activity, "打地鼠", true);
        final StringBuilder clicked = new StringBuilder();
        dialog.setListener(new MiniAppMenuDialog.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int itemId, Bundle args) {
                // Appends two booleans: whether the clicked id is the save item, and the
                // has_collect value from the bundle. "truetrue" means both hold.
                clicked.append(itemId == R.id.menu_item_save).append(args.getBoolean("has_collect"));
            }
        });
        dialog.show();

        // Each item keeps its label in a TextView under R.id.cke. The about label is a fixed
        // prefix followed by the name passed to the constructor.
        assertEquals("取消收藏", ((TextView) dialog.findViewById(R.id.menu_item_save)
                .findViewById(com.zaltatro.android.child.R.id.cke)).getText().toString());
        assertEquals("关于打地鼠", ((TextView) dialog.findViewById(R.id.menu_item_about)
                .findViewById(com.zaltatro.android.child.R.id.cke)).getText().toString());
        dialog.findViewById(R.id.menu_item_save).performClick();
        assertEquals("truetrue", clicked.toString());
        // A click is expected to dismiss the dialog as well as notify the listener.
        assertFalse(dialog.isShowing());
    }
}
