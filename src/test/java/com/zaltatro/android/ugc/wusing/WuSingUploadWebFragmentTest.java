/*
 * Starts the main screen through AppStart and opens WuSingUploadWebFragment on a local URL. The
 * test then drives the page through the JavaScript interface registered as "external", calling
 * superCall with a command number and a JSON argument, and finally presses back. The main screen
 * controller is kept in a field, so the @After method closes it even when an assert fails.
 */
package com.zaltatro.android.ugc.wusing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.dialog8.PopDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The dance-video upload web page, answering its web page's commands. */
@RunWith(RobolectricTestRunner.class)
public class WuSingUploadWebFragmentTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    /** Back during an edit that the web page reports asks first; abandoning the edit closes the page. */
    @Test
    public void backDuringAnEditAsksBeforeLeaving() {
        main = AppStart.withTheServer();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("web_url", "http://127.0.0.1/kids/index.html");
        from.startFragment(WuSingUploadWebFragment.class, bundle);
        ShadowLooper.idleMainLooper();
        WuSingUploadWebFragment page = (WuSingUploadWebFragment) ActivityLauncher.getCurrentFragment();
        AbsBaseFlexoWebFragment.JavaWebExternal bridge =
                (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(page.getWebView()).getJavascriptInterface("external");

        // The reply to 804 is compared as a raw JSON string, so any change in spacing or key order
        // fails this check.
        assertEquals("{\"status\":1}", bridge.superCall(804, "{}"));
        // The 808 call's return value is ignored, and only its effect on the following back press
        // is checked.
        bridge.superCall(808, "{\"state\":1}");
        // Back is pressed through the title bar's listener, not the activity's back key, with a
        // null view.
        page.getTitleDelegate().getOnBackClickListener().onBackClick(null);
        ShadowLooper.idleMainLooper();
        PopDialog ask = (PopDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The page is still alive while the dialog shows, so the back press alone did not close
        // it.
        assertTrue(page.isAlive());

        // Confirming the dialog is what closes the page, and afterwards the current fragment must
        // be a different one.
        ask.getPositiveBtn().performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ActivityLauncher.getCurrentFragment() instanceof WuSingUploadWebFragment);
    }
}
