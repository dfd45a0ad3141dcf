/*
 * Starts the whole app against the local server and opens KGFelxoWebFragment from the main
 * screen's current fragment. Commands go in through the page's external JavaScript bridge. Each
 * test checks the effect a command leaves: a started activity, the playback queue, the fragment in
 * front, a dialog, or the javascript: url loaded back into the page. Results that come from
 * background work are awaited by running the main looper against a 30 second wall-clock limit.
 */
package com.zaltatro.android.app.flexowebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.uploadvideo.WebViewSelectVideoActivity;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.H5MainPage;
import com.zaltatro.android.app.miniapp.main.page.h5pkg.RouteChangeEvent;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.netmusic.search.SearchMainFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.dialog8.ShareDialog;
import com.zaltatro.common.utils.StringCodec;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;
import server.StubServer;

/** The app's web page, opened the way pages open it, loading its address and answering the page's commands. */
@RunWith(RobolectricTestRunner.class)
public class KGFelxoWebFragmentTest {

    /**
     * Set by openMainScreen, which each test reaches directly or through openWebPage, and closed
     * after each test.
     */
    private ActivityController<MediaActivity> main;

    @After
    public void closeTheMainScreen() {
        AppStart.close(main);
    }

    /** Starts the app from its launcher (the privacy notice agreed to) through to the main screen. */
    private void openMainScreen() {
        main = AppStart.withTheServer();
    }

    /** Opens a web page from the main screen's current page. */
    private KGFelxoWebFragment openWebPage(String url) {
        openMainScreen();
        AbsFrameworkFragment from = (AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment();
        // The page is opened from the main screen container's current fragment. Idling the main
        // looper lets the navigation finish before the new front fragment is read.
        NavigationUtils.startWebFragment(from, "活动", url);
        ShadowLooper.idleMainLooper();
        return (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
    }

    private static AbsBaseFlexoWebFragment.JavaWebExternal bridge(KGFelxoWebFragment web) {
        // The bridge is the object registered on mWebView under the name external, and its
        // superCall is the entry that page script calls.
        return (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.mWebView).getJavascriptInterface("external");
    }

    @Test
    public void webPageLoadsItsAddressAndItsLoginCommandOpensTheLoginPage() {
        KGFelxoWebFragment web = openWebPage("127.0.0.1/kids/index.html");
        assertEquals("http://127.0.0.1/kids/index.html", web.getCurrentUrl());

        bridge(web).superCall(102, "{\"loginType\":\"\"}");
        ShadowLooper.idleMainLooper();
        // The login page is an activity started from the main activity, with from_flexoweb_key set
        // to true.
        Intent login = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(KgUserLoginAndRegActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_flexoweb_key", false));
    }

    /** The page's play command plays its songs in place of the queue. */
    @Test
    public void playCommandPlaysThePagesSongs() {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/songs.html");
        // The filename "Star - Twinkle" yields the song name Twinkle, the part after the dash.
        // Both entries take the place of the queue, so its size is 2.
        bridge(web).superCall(127, "{\"info\":[{\"filename\":\"Star - Twinkle\",\"hash\":\"a1\",\"duration\":60},"
                + "{\"filename\":\"Star - Moon\",\"hash\":\"a2\",\"duration\":60}]}");
        ShadowLooper.idleMainLooper();
        assertEquals(2, PlaybackServiceUtil.getQueueSize());
        assertEquals("Twinkle", PlaybackServiceUtil.getCurKGSong().getSongName());
    }

    /** The page's native page command opens the page its route names; its share command opens the share sheet with its text. */
    @Test
    public void nativePageAndShareCommandsOpenThePageAndTheShareSheet() {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        // The page value names the target fragment by a route string with @ separators, and the
        // command must put SearchMainFragment in front.
        bridge(web).superCall(252, "{\"page\":\"kugou@common@SearchMainFragment\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof SearchMainFragment);

        bridge(web).superCall(294, "{\"title\":\"Sing along\",\"url\":\"http://127.0.0.1/kids/song.html\"}");
        ShadowLooper.idleMainLooper();
        // The chooser is read from the application's shadow rather than the main activity's. The
        // shared text is the title, a newline, then the url.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Sing along\nhttp://127.0.0.1/kids/song.html", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The page's upload command picks a picture from the gallery and uploads it; the page hears its address. */
    @Test
    public void uploadCommandUploadsThePickedPicture() throws Exception {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        // The storage read permission is granted first. With it, command 288 starts a GET_CONTENT
        // pick for a result from the main activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        bridge(web).superCall(288, "{\"type\":\"2\",\"flag\":\"avatar\"}");
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "drawing.jpg");
        // The picture's content is three arbitrary bytes. Only the status, flag and imgURL of the
        // page's reply are checked.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String heard = "";
        // Polls for up to 30 seconds, 20 ms apart, until the last loaded url carries status 5.
        // String.valueOf turns a null url into the text null, so contains never throws.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && !heard.contains("\"status\":\"5\""); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            heard = String.valueOf(shadowOf(web.mWebView).getLastLoadedUrl());
        }
        assertTrue(heard, heard.startsWith("javascript:KgWebMobileCall.uploadStatus("));
        // The reply's JSON is the text between the first opening parenthesis and the last closing
        // parenthesis of the uploadStatus call.
        JSONObject status = new JSONObject(heard.substring(heard.indexOf('(') + 1, heard.lastIndexOf(')')));
        assertEquals("5", status.getString("status"));
        assertEquals("avatar", status.getString("flag"));
        assertTrue(status.getString("imgURL").endsWith(".jpg"));
    }

    /** The page's video pick command (746) opens the picker; the videos picked reach the callback the page named. */
    @Test
    public void videoPickCommandHandsThePickedVideosToThePage() {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        bridge(web).superCall(746, "{\"cb\":\"onVideos\"}");
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        // Command 746 starts WebViewSelectVideoActivity for a result. That result carries the
        // picked videos as a JSON array under data_video.
        assertEquals(WebViewSelectVideoActivity.class.getName(), pick.getComponent().getClassName());

        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("data_video", "[{\"path\":\"a.mp4\"}]"));
        ShadowLooper.idleMainLooper();
        // The callback named by cb gets two quoted arguments. The first is the status 1 object
        // wrapping the list, encoded twice with StringCodec; the second is # encoded once.
        assertEquals("javascript:onVideos('" + StringCodec.encode(StringCodec.encode("{\"status\":1,\"list\":[{\"path\":\"a.mp4\"}]}"))
                + "','" + StringCodec.encode("#") + "')", shadowOf(web.mWebView).getLastLoadedUrl());
    }

    /** A link to a web area sent to the running main screen opens the immersion web page on its address. */
    @Test
    public void webAreaLinkOpensTheImmersionWebPage() {
        openMainScreen();
        // The extras reach the running main activity through newIntent rather than a fresh launch.
        // With toH5Area true, toH5AreaURL becomes the immersion page's address.
        main.newIntent(new Intent().putExtra("toH5Area", true).putExtra("toH5AreaTitle", "Area")
                .putExtra("toH5AreaURL", "http://127.0.0.1/kids/area.html"));
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof KGImmersionWebFragment);
        assertEquals("http://127.0.0.1/kids/area.html", ((KGImmersionWebFragment) page).getCurrentUrl());
    }

    /**
     * The page's open command with a web package's address opens the mini-app page, which loads the package from disk;
     * once the page has loaded, a newer package's route reaches it as an update.
     */
    @Test
    public void openCommandWithAPackageAddressOpensTheMiniAppPage() throws Exception {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        bridge(web).superCall(123, "{\"url\":\"https://miniapp.example/node/v2?type=1&id=68&path=%2findex.html%23%2Fquiz\"}");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(String.valueOf(page), page instanceof H5MainPage);
        String loaded = null;
        // Waits up to 30 seconds for mWebView's url to become a file: url, meaning the package was
        // loaded from disk.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && (loaded == null || !loaded.startsWith("file:")); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            loaded = ((H5MainPage) page).mWebView.getUrl();
        }
        assertEquals("file://" + MiniAppUtils.getAppRootPath(false, "68") + "/index.html#/quiz", loaded);

        WebView view = ((H5MainPage) page).mWebView;
        // Reporting progress 100 through the page's chrome client marks the page loaded. The
        // RouteChangeEvent posted next then reaches the page as an update call.
        shadowOf(view).getWebChromeClient().onProgressChanged(view, 100);
        EventBus.getDefault().post(new RouteChangeEvent(new AppRouteEntity()));
        assertEquals("javascript:try{KgWebMobileCall.onOfflinePackageUpdateReady()}catch(e){}", shadowOf(view).getLastLoadedUrl());
    }

    /** With the package service out of reach, the kids' package page shows the package built into the app. */
    @Test
    public void kidsPackageComesFromTheAppWhenThePackageServiceIsOutOfReach() throws Exception {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        // The base url property is saved and pointed at port 1 on localhost, so package requests
        // fail. The finally block restores the saved value.
        String server = System.getProperty(StubServer.BASE_PROPERTY);
        System.setProperty(StubServer.BASE_PROPERTY, "http://127.0.0.1:1");
        try {
            bridge(web).superCall(123, "{\"url\":\"https://miniapp.example/node/v2?type=1&id=90&path=%2findex.html\"}");
            ShadowLooper.idleMainLooper();
            H5MainPage page = (H5MainPage) ActivityLauncher.getCurrentFragment();
            String loaded = null;
            for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                    && (loaded == null || !loaded.startsWith("file:")); Thread.sleep(20)) {
                ShadowLooper.idleMainLooper();
                loaded = page.mWebView.getUrl();
            }
            File index = new File(MiniAppUtils.getAppRootPath(false, "90"), "index.html");
            assertEquals("file://" + index.getAbsolutePath(), loaded);
            // The extracted index.html must contain the marker (built in), which tells the app's
            // own package apart from a served one.
            assertTrue(new String(Files.readAllBytes(index.toPath()), "UTF-8").contains("(built in)"));
        } finally {
            System.setProperty(StubServer.BASE_PROPERTY, server);
        }
    }

    /** A web page's share command (803) opens the custom share panel; a channel sends the page's title and link. */
    @Test
    public void webShareCommandOpensThePanelAndAChannelSharesTheLink() {
        KGFelxoWebFragment web = openWebPage("http://127.0.0.1/kids/index.html");
        // Command 803 shows a ShareDialog inside the app instead of starting an activity, so no
        // activity has been started when the panel is checked.
        bridge(web).superCall(803,
                "{\"url\":\"http://127.0.0.1/ws/1.html\",\"title\":\"My dance\",\"image\":\"http://127.0.0.1/ws/1.jpg\"}");
        ShadowLooper.idleMainLooper();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof ShareDialog);
        assertTrue(panel.isShowing());
        View root = panel.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        // The page's title must appear exactly once in the panel.
        root.findViewsWithText(found, "My dance", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        // The custom panel leaves out "other platforms".
        found.clear();
        root.findViewsWithText(found, "其他平台", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // found was cleared and stayed empty, so index 0 is the first view with this channel's
        // label. Clicking it dismisses the panel and starts a chooser whose text is the title, a
        // space, then the url.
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
