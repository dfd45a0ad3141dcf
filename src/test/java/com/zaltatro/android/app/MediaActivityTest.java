package com.zaltatro.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.splash.SplashActivity;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.privacy.PrivacyNoticeDialog;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

    /** Another test's main screen, never closed, may still hold the kids' mode manager. */
    @Before
    public void releaseTheKidsModeManager() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
    }

    /** The main screen closes releasing what it started, so that the next main screen of the process starts again. */
    @Test
    public void theMainScreenClosesAndOpensAgain() {
        StubServer.start();
        ActivityController<MediaActivity> first = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        first.pause().stop().destroy();

        ActivityController<MediaActivity> second = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(second.get().getDelegate().getContainer().isAdded());
        second.pause().stop().destroy();
    }

    /** A start of the main screen keeps the signed-in user's token (it read a setting nothing wrote, and wiped it). */
    @Test
    public void theMainScreenKeepsTheSignedInUsersToken() {
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        EnvironmentHelper.setUserToken("kept-token");
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            ShadowLooper.idleMainLooper();
            assertEquals("kept-token", EnvironmentHelper.getUserToken());
        } finally {
            main.pause().stop().destroy();
            EnvironmentHelper.setUserToken(null);
        }
    }

    /** A tapped push message reaches the running main screen ("push.open", as the push router sends it) and opens the page that its button names. */
    @Test
    public void aPushMessageOpensItsWebPage() throws Exception {
        // The start ends once a process: another test's main screen may have ended it already.
        java.lang.reflect.Field finished = com.zaltatro.android.app.boot.core.PlayingBarViewFactory.class.getDeclaredField("bootFinished");
        finished.setAccessible(true);
        finished.set(com.zaltatro.android.app.boot.core.PlayingBarViewFactory.getInstance(), false);
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        KGCommonApplication.setHasBasicPermission(true); // the launcher's step, which sets up the app's sides
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();

        main.newIntent(new Intent("com.zaltatro.android.child.action.push.open").putExtra("params",
                "{\"tag\":\"special\",\"msgid\":7,\"message\":{\"jumptype\":1,\"title\":\"News\","
                        + "\"button\":{\"url\":\"https://activity.example/news.html\"}}}"));
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof KGFelxoWebFragment);
        assertEquals("https://activity.example/news.html", page.getArguments().getString("web_url"));
        main.pause().stop().destroy();
    }

    /** An app link (kugouchild://start.h5?...) starts the launcher, which hands it on to the main screen; that opens the link's web page. */
    @Test
    public void anAppLinkOpensItsWebPageThroughTheLauncher() throws Exception {
        java.lang.reflect.Field finished = com.zaltatro.android.app.boot.core.PlayingBarViewFactory.class.getDeclaredField("bootFinished");
        finished.setAccessible(true);
        finished.set(com.zaltatro.android.app.boot.core.PlayingBarViewFactory.getInstance(), false);
        StubServer.start();
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionHandler.permissions);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("kugouchild://start.h5?"
                + Uri.encode("{\"h5\":1,\"url\":\"https://activity.example/link.html\"}")));
        ResolveInfo launcher = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), launcher.activityInfo.name);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, link).setup();
        ShadowLooper.idleMainLooper();
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement instanceof PrivacyNoticeDialog) {
            agreement.findViewById(com.zaltatro.common.R.id.privacy_notice_dialog_agree).performClick();
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof KGFelxoWebFragment);
        assertEquals("https://activity.example/link.html", page.getArguments().getString("web_url"));
        main.pause().stop().destroy();
    }
}
