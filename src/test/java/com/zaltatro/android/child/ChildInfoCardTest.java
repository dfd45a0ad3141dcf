/*
 * Starts the app with the stub server, takes the title card of the song tab, and checks that it
 * sits on one line beside the menu button without overlapping it. It then opens the
 * ChildInfoDialog through the card's parent and checks that every option is fully on screen. It
 * closes the dialog with the back key, opens it again, picks two options, confirms, and checks the
 * age the card now shows. openTheDialog resets the click debounce before each open, so the second
 * open is not dropped.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChildInfoCardTest {

    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /**
     * The song tab's "设年龄" card opens the baby dialog, its options labelled and on the screen; the back key closes
     * it (the baby page it then opens too); opened again, once a boy of 3-6 is saved, the card shows his age.
     */
    @Test
    public void theCardShowsTheAgeSavedInTheBabyDialog() {
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        ChildSongPageFragment song = (ChildSongPageFragment) main.get().getDelegate().getContainer()
                .getChildFragmentManager().findFragmentByTag("tab0");
        TextView label = (TextView) song.getTitleDelegate().getContainerLayout().findViewById(R.id.h9a);
        assertEquals("设年龄", label.getText().toString());
        // one line, on the bar beside the menu button, not over it
        Rect card = new Rect();
        Rect menu = new Rect();
        // getGlobalVisibleRect returns false for a view that is not on screen, so both views must
        // be visible before their rectangles are compared.
        assertTrue(label.getGlobalVisibleRect(card) && song.getTitleDelegate().getMenuButton().getGlobalVisibleRect(menu));
        assertEquals(1, label.getLineCount());
        assertFalse(Rect.intersects(card, menu));

        Dialog dialog = openTheDialog(label);
        assertEquals("6-9岁", ((TextView) dialog.findViewById(R.id.exr)).getText().toString());
        for (int id : new int[]{R.id.exu, R.id.exi, R.id.exj, R.id.exk, R.id.exn, R.id.exr, R.id.ext, R.id.dag, R.id.exv}) {
            View shown = dialog.findViewById(id);
            Rect onScreen = new Rect();
            // A visible height equal to the view's own height means the view is not clipped
            // vertically; the message names the view that failed.
            assertTrue(String.valueOf(shown), shown.isShown() && shown.getGlobalVisibleRect(onScreen) && onScreen.height() == shown.getHeight());
        }
        // A down event followed by an up event makes a full key press; a Dialog handles back when
        // the tracked key comes up.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Closing the dialog opens the baby page, and this second back leaves it, so the container
        // is current again.
        AppStart.pressBack(main.get());
        assertTrue(com.zaltatro.common.base.ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.common.base.MainFragmentContainer);

        dialog = openTheDialog(label);
        // 确定 is dimmed until a status and an age are chosen
        assertEquals(0.3f, dialog.findViewById(R.id.dag).getAlpha(), 0f);
        dialog.findViewById(R.id.exi).performClick();
        // After only one of the two choices the confirm button is still disabled; the second click
        // below raises its alpha to 1.
        assertFalse(dialog.findViewById(R.id.dag).isEnabled());
        dialog.findViewById(R.id.exp).performClick();
        assertEquals(1f, dialog.findViewById(R.id.dag).getAlpha(), 0f);
        dialog.findViewById(R.id.dag).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("3-6岁", label.getText().toString());
        AppStart.close(main);
    }

    private static Dialog openTheDialog(TextView label) {
        // Zeroing the static last-click time and then advancing the scheduler by a second puts the
        // tap outside the debounce window.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        ((View) label.getParent()).performClick();
        ShadowLooper.idleMainLooper();
        // Takes the most recent dialog Robolectric saw shown, which must be the baby dialog and
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ChildInfoDialog && dialog.isShowing());
        return dialog;
    }
}
