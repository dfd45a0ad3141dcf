package com.zaltatro.android.app.miniapp.main.process;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.app.miniapp.route.AppRouteUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;

/** A mini-app opened from its link on the main screen: a package one in the mini-app host activity, a web one over the main screen. */
@RunWith(RobolectricTestRunner.class)
public class PackageMiniAppTest {

    private ActivityController<MediaActivity> main;
    private ActivityController<KMAMainActivity> host;

    @Before
    public void openTheMainScreenSignedIn() {
        StubServer.start();
        EnvironmentHelper.setUserId(1001);
        EnvironmentHelper.setLoggedIn(true);
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000); // the device's free space
        main = AppStart.throughTheSplash();
    }

    @After
    public void closeTheMainScreen() {
        if (host != null) {
            host.pause().stop().destroy();
        }
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
        com.zaltatro.framework.service.ipc.iservice.playback.manager.PlaybackManager.getInstance().stop();
        com.zaltatro.framework.service.ipc.core.RemoteConnector.getInstance().stop();
    }

    /** The next activity started that the manifest resolves to activity. */
    private Intent waitForStarted(Class<?> activity) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            android.content.ComponentName to = next == null ? null : next.resolveActivity(main.get().getPackageManager());
            if (to != null && activity.getName().equals(to.getClassName())) {
                return next;
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    private void waitFor(java.util.function.BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 400 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(state.getAsBoolean());
    }

    private WebView webViewOf(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webViewOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The web page that the host activity's main page shows, once it has loaded a page. */
    private WebView loadedPage(KMAMainActivity host, String previousUrl) throws InterruptedException {
        WebView page = null;
        for (int i = 0; i < 400; i++) {
            page = webViewOf(host.findViewById(com.zaltatro.android.child.R.id.kma_main_page));
            String url = page == null ? null : shadowOf(page).getLastLoadedUrl();
            if (url != null && !url.equals(previousUrl)) {
                break;
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    private String startPageText(String url) throws java.io.IOException {
        return new String(Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()), StandardCharsets.UTF_8);
    }

    /** The link of the server's package mini-app 68 opens it in the host activity, showing its downloaded package's start page under its title bar. */
    @Test
    public void aPackageMiniAppsLinkOpensItsPackageInTheHostActivity() throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kmaout://68?path=&game=0")));
        Intent started = waitForStarted(KMAMainActivity.class);
        assertNotNull(started);
        host = Robolectric.buildActivity(KMAMainActivity.class, started).setup();
        WebView page = loadedPage(host.get(), null);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://") && url.endsWith("/68/index.html"));
        assertTrue(startPageText(url).contains("Music Quiz"));
        // the page loads its package's files; another scheme's request is answered empty
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        assertNull(client.shouldInterceptRequest(page, url.replace("index.html", "app.js")));
        assertNotNull(client.shouldInterceptRequest(page, "content://com.android.contacts/contacts"));
        // its title bar keeps its height's room for 返回 / 排行 / 首页 / 更多 below the status bar's (it grows by that), and back hides the host
        android.view.View bar = host.get().findViewById(R.id.jh3);
        assertEquals(host.get().getResources().getDimensionPixelSize(R.dimen.nw), bar.getHeight() - bar.getPaddingTop());
        assertTrue(host.get().findViewById(R.id.jhp).getHeight() > 0);
        AppStart.pressBack(host.get());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(shadowOf(host.get()).isTaskMovedToBack());
    }

    /** Another package mini-app's link, while the host activity shows one, replaces its page with the other's. */
    @Test
    public void anotherMiniAppsLinkReplacesTheOneShown() throws Exception {
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kmaout://68?path=&game=0")));
        host = Robolectric.buildActivity(KMAMainActivity.class, waitForStarted(KMAMainActivity.class)).setup();
        String first = shadowOf(loadedPage(host.get(), null)).getLastLoadedUrl();
        // the link brings the main screen (single task) to the front, which opens the other mini-app in the host again
        host.pause();
        main.pause().resume().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kmaout://90?path=&game=0")));
        Intent second = waitForStarted(KMAMainActivity.class);
        main.pause();
        host.newIntent(second).resume();
        String url = shadowOf(loadedPage(host.get(), first)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/90/index.html"));
        assertTrue(startPageText(url).contains("Kids Zone"));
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
