package com.zaltatro.android.app.miniapp.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MiniAppShortcutLinkTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreen() {
        StubServer.start();
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // the device's free space
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown instanceof PrivacyNoticeDialog) {
            shown.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        main = Robolectric.buildActivity(MediaActivity.class, shadowOf(splash.get()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void closeTheMainScreen() {
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    private void waitFor(java.util.function.BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 400 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    /** A web package's shortcut link opens that mini-app's page over the main screen. */
    @Test
    public void aWebPackageLinkOpensItsMiniApp() throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRouteUtils.createRoute("90", "%2Findex.html", false))));
        ShadowLooper.idleMainLooper();
        waitFor(() -> ActivityLauncher.getCurrentFragment() instanceof H5MainPage);
        assertEquals("90", ActivityLauncher.getCurrentFragment().getArguments().getString("kg_flex_web_h5_pkg_pid"));
    }

    /** A package mini-app's link that names an id the server has taken off the shelf says so and opens nothing. */
    @Test
    public void anUnknownMiniAppsLinkSaysItIsOffTheShelf() throws Exception {
        android.support.v4.app.Fragment before = ActivityLauncher.getCurrentFragment();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kmaout://999?path=&game=0")));
        waitFor(() -> "很抱歉，小程序已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, ActivityLauncher.getCurrentFragment());
    }
}
