package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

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

/** The app's web page, opened the way pages open it, loading its address and answering the page's commands. */
@RunWith(RobolectricTestRunner.class)
public class KGFelxoWebFragmentTest {

    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        // The support side the start brought up is a singleton: the next test's starts anew.
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /** Starts the app from its launcher (the privacy notice agreed to) through to the main screen. */
    private void openMainScreen() {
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
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        main = Robolectric.buildActivity(MediaActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a web page from the main screen's current page. */
    private KGFelxoWebFragment openWebPage(String url) {
        openMainScreen();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        NavigationUtils.startWebFragment(from, "活动", url);
        ShadowLooper.idleMainLooper();
        return (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
    }

    private static AbsBaseFlexoWebFragment.JavaWebExternal bridge(KGFelxoWebFragment web) {
        return (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.mWebView).getJavascriptInterface("external");
    }

    @Test
    public void webPageLoadsItsAddressAndItsLoginCommandOpensTheLoginPage() {
        KGFelxoWebFragment web = openWebPage("127.0.0.1/kids/index.html");
        assertEquals("http://127.0.0.1/kids/index.html", web.getCurrentUrl());

        bridge(web).superCall(102, "{\"loginType\":\"\"}");
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_flexoweb_key", false));
    }

    /** The page's play command plays its songs in place of the queue. */
    @Test
    public void playCommandPlaysThePagesSongs() {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/songs.html");
        bridge(web).superCall(127, "{\"info\":[{\"filename\":\"Star - Twinkle\",\"hash\":\"a1\",\"duration\":60},"
                + "{\"filename\":\"Star - Moon\",\"hash\":\"a2\",\"duration\":60}]}");
        ShadowLooper.idleMainLooper();
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals("Twinkle", PlaybackServiceUtil.getCurKGSong().getSongName());
    }
}
