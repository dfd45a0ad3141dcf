/*
 * Drives the real main screen under Robolectric to the first page of the kan tab, waits until the
 * cartoon page fragment has put a WebView into its view tree, and checks that page's arguments and
 * its script bridge. It then posts a baby event on the default EventBus and reads the URL last
 * loaded into that same WebView to see the profile arrive as a JavaScript call. The stub server,
 * the granted permissions and the registered disk size are all set before the activity is built.
 */
package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.child.state.ChildBabyEvent;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;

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

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ChildCartoonPageFragmentTest {

    @Before
    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** The Kan tab opens on the cartoon web page; a baby-profile change is handed to the page's script. */
    @Test
    public void kanTabShowsTheCartoonPageAndHandsItTheBabyInfo() throws Exception {
        StubServer.start();
        // Resets the singleton's task global to null, so nothing an earlier test stored there
        // carries over.
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        // The web page's package needs 50 MB free on the data folder.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        // setup() drives the activity through create, start and resume before any tab is touched.
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        try {
            // Runs the tasks the startup posted to the main thread, so the container and its tabs
            // exist before the switch.
            ShadowLooper.idleMainLooper();
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            MainFragmentContainer.switchTab(1, 1, true); // the bottom bar's kan tab
            ChildKanPageFragment kan = (ChildKanPageFragment) tabs.getCurrentFragment();
            // Selects the first page without animation; the idle that follows lets the pager
            // attach that page's fragment.
            kan.getSwipeDelegate().selectPage(0, false);
            ShadowLooper.idleMainLooper();
            ChildCartoonPageFragment cartoon = null;
            // Keeps the last ChildCartoonPageFragment among the child fragments; if none is there,
            // cartoon stays null and the first poll below fails with a NullPointerException.
            for (android.support.v4.app.Fragment page : kan.getChildFragmentManager().getFragments()) {
                cartoon = page instanceof ChildCartoonPageFragment ? (ChildCartoonPageFragment) page : cartoon;
            }
            WebView web = null;
            // Polls at most 1200 times with a 25 ms sleep, about 30 s, idling the looper each
            // round so work that posts back to the main thread can add the WebView.
            for (int i = 0; i < 1200 && web == null; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
                web = findWebView(cartoon.getView());
            }
            // The cartoon package's page (mini-app 90) is shown, with the app's bridge for its script.
            assertEquals("90", cartoon.getArguments().getString("kg_flex_web_h5_pkg_pid"));
            assertNotNull(shadowOf(web).getJavascriptInterface("external"));

            ChildBabyEvent event = new ChildBabyEvent(false);
            event.isOnline = true;
            // Posts the event and then idles, so a subscriber that is delivered on the main thread
            // has run before the URL is read.
            EventBus.getDefault().post(event);
            ShadowLooper.idleMainLooper();
            // The page's script is called through a javascript: URL, so the call shows up as the
            // last URL loaded.
            String call = shadowOf(web).getLastLoadedUrl();
            assertTrue(call, call.startsWith("javascript:KgWebMobileCall.getBabyInfoData({"));
            assertTrue(call, call.contains("\"status\":1"));
        } finally {
            // Runs in finally and follows the lifecycle order, so the activity is destroyed even
            // when an assertion fails.
            main.pause().stop().destroy();
        }
    }

    /**
     * Depth-first search in child order that returns the first WebView it meets; a null view, or a
     * tree with no WebView, gives null.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
