/*
 * Starts the main screen with the test server, opens a web fragment and calls its "external"
 * JavaScript interface directly with command 720 and a JSON payload whose qrcodeData is a dlna
 * address. The latest dialog must be a showing DlnaDialog whose wm list holds three items and
 * whose first row's a5r text is checked. A back key press must then close the dialog and leave the
 * web fragment on top; the finally block closes the main screen even when an assertion fails.
 */
package com.zaltatro.android.dlna1.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A web page's cast command (720) with a DLNA code opens the device choice, whose search finds no device here. */
@RunWith(RobolectricTestRunner.class)
public class DlnaDialogTest {

    @Test
    public void theCastCommandOpensTheDeviceChoiceThatSaysNoDeviceIsFound() {
        ActivityController<MediaActivity> main = AppStart.withTheServer();
        try {
            AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
            NavigationUtils.startWebFragment(from, "动画", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            // The launcher's current fragment is read after idling the looper so that it is the
            // web fragment just opened; shadowOf on its web view returns the object registered as
            // "external", which lets the test call superCall as the page's script would.
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                    .superCall(720, "{\"qrcodeData\":\"dlna://living-room-tv/description.xml\"}");
            ShadowLooper.idleMainLooper();

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog instanceof DlnaDialog && dialog.isShowing());
            // the header (connect a new device), this device and the search-again footer: no device was found
            android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView)
                    dialog.findViewById(com.zaltatro.android.child.R.id.wm);
            assertEquals(3, list.getAdapter().getItemCount());
            assertTrue(list.isShown());
            assertEquals("连接到新的TunelinkPlay", ((TextView) list.getChildAt(0).findViewById(
                    com.zaltatro.android.child.R.id.a5r)).getText().toString());
            // Both down and up are sent because a dialog acts on back at key up, after it has
            // tracked the down.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isShowing());
            // Identity comparison: back must only dismiss the dialog, not pop the web fragment.
            assertTrue(ActivityLauncher.getCurrentFragment() == web);
        } finally {
            AppStart.close(main);
        }
    }
}
