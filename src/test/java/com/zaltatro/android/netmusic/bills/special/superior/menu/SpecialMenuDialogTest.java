/*
 * Opens the playlist menu dialog on a bare activity with a listener that appends one word per
 * action. It clicks three of the menu's buttons in turn and checks the order of what was heard.
 */
package com.zaltatro.android.netmusic.bills.special.superior.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpecialMenuDialogTest {

    /** Each bound button of the playlist menu hands its action to the page's listener and closes the menu. */
    @Test
    public void aMenuButtonForwardsItsActionAndCloses() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        final StringBuilder heard = new StringBuilder();
        SpecialMenuDialog.MenuActionListener listener = new SpecialMenuDialog.MenuActionListener() {
            public void onAddToPlaylist() { heard.append("add "); }
            public void onDownload() { heard.append("download "); }
            public void onPlayAll() { heard.append("play "); }
            public void onShare() { heard.append("share "); }
        };
        SpecialMenuDialog menu = new SpecialMenuDialog(activity, listener);
        for (int id : new int[]{R.id.ids, R.id.idu, R.id.idw}) {
            // Each click closes the menu, so it is shown again for every button, and setupButtons
            // binds the buttons on the shown content.
            menu.show();
            menu.setupButtons();
            menu.findViewById(id).performClick();
            // isShowing turns false once the click has closed the menu.
            assertTrue(!menu.isShowing());
        }
        // The order follows the ids ids, idu and idw, one word each; onShare is not reached by
        // these three.
        assertEquals("play add download ", heard.toString());
    }
}
