package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.dialog8.ShareDialog;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A web page's share command (803) opens the custom share panel; a channel sends the page's title and link. */
@RunWith(RobolectricTestRunner.class)
public class CustomShareDialogTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    @Test
    public void webShareCommandOpensThePanelAndAChannelSharesTheLink() {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();

        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.mWebView).getJavascriptInterface("external")).superCall(803,
                "{\"url\":\"http://127.0.0.1/ws/1.html\",\"title\":\"My dance\",\"image\":\"http://127.0.0.1/ws/1.jpg\"}");
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ShareDialog);
        assertTrue(panel.isShowing());
        View root = panel.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, "My dance", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The custom panel leaves out "other platforms".
        found.clear();
        root.findViewsWithText(found, "其他平台", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        root.findViewsWithText(found, "微信好友", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(panel.isShowing());
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("My dance http://127.0.0.1/ws/1.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
