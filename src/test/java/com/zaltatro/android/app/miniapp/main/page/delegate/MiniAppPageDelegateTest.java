/*
 * Runs a package mini-app from its link through the real activities. The main MediaActivity comes
 * up through the splash, the link is delivered to it, and the intent it starts for KMAMainActivity
 * is captured to build the host activity. Tests then call the page's JavaScript bridge object
 * directly, read answers from the last script the WebView evaluated, and poll with waitFor because
 * loading and answers cross the main looper and other threads. The rank test hands an intent from
 * the host back to the main controller, and teardown destroys both activities and stops playback
 * and remote connections.
 */
package com.zaltatro.android.app.miniapp.main.page.delegate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.miniapp.engine.JSInterface;
import com.zaltatro.android.app.miniapp.main.page.outer.OuterSubPage;
import com.zaltatro.android.app.miniapp.main.process.KMAMainActivity;
import com.zaltatro.android.app.minigame.rank.RankMainFragmentMiniGame;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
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

import server.StubServer;

/** A package mini-app's page in the host activity, through its delegate: its script's calls to the host's APIs and to its own commands, and its title bar. */
@RunWith(RobolectricTestRunner.class)
public class MiniAppPageDelegateTest {

    private ActivityController<MediaActivity> main;
    /**
     * Null when setup failed before the host was built, hence the null check in closeAll().
     */
    private ActivityController<KMAMainActivity> host;

    @Before
    public void openTheMiniAppFromItsLink() throws Exception {
        StubServer.start();
        // Signs in user 1001, releases child mode, and grants every permission in
        // PermissionHandler.permissions. StatFs for the data directory reports 100000 blocks with
        // 50000 free and 50000 available.
        EnvironmentHelper.setUserId(1001);
        EnvironmentHelper.setLoggedIn(true);
        ChildModeManager.getInstance().release();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 50000, 50000);
        main = AppStart.throughTheSplash();
        // Delivers the link for app 68, with an empty path and game=0, to the running main
        // activity.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("kmaout://68?path=&game=0")));
        Intent started = null;
        // Up to 400 rounds of 25 ms sleep plus a main-looper idle, about 10 seconds.
        // getNextStartedActivity removes each intent it returns, so other started activities are
        // consumed and skipped.
        for (int i = 0; i < 400 && started == null; i++) {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            android.content.ComponentName to = next == null ? null : next.resolveActivity(main.get().getPackageManager());
            if (to != null && KMAMainActivity.class.getName().equals(to.getClassName())) {
                started = next;
            }
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(started);
        // Building from the captured intent gives the host activity the extras the main screen put
        // on it.
        host = Robolectric.buildActivity(KMAMainActivity.class, started).setup();
    }

    @After
    public void closeAll() {
        // Undoes the setup in reverse and resets the shared singletons and the user, so the next
        // test starts from the same state.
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

    /**
     * Depth-first, pre-order search that may return the root itself; it gives the first match or
     * null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Up to 400 rounds, each sleeping 25 ms and running main-looper tasks due within 50 ms of
     * advanced clock. It returns quietly on timeout, leaving the caller's asserts to fail.
     */
    private void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** The page's script calls the host's share through its bridge and gets the answer back; an unknown call is answered as failed. */
    @Test
    public void thePagesScriptCallsReachTheHostAndAreAnswered() throws Exception {
        WebView page = find(host.get().findViewById(R.id.kma_main_page), WebView.class);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        JSInterface bridge = (JSInterface) shadowOf(page).getJavascriptInterface("KugouMiniApp");
        assertNotNull(bridge);

        // A successful answer is a script calling kgMiniApp.onCallback with the API name and an
        // object whose errCode is 0. The share is expected to start a chooser wrapping a send
        // intent whose text contains the URL.
        bridge.invokeHandler("listenShare", "{\"title\":\"Music Quiz\",\"url\":\"http://127.0.0.1/68\"}");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("listenShare"));
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("kgMiniApp.onCallback(\"listenShare\",{\"errCode\":0"));
        // Started activities are read from the application, since the share is launched from
        // there.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://127.0.0.1/68"));

        // A name no handler knows is answered through the same callback with errCode -1.
        bridge.invokeHandler("noSuchApi", "{}");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("noSuchApi"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"errCode\":-1"));
    }

    /** The page's own commands: its title shows in the title bar, and navigateTo opens the package's other page over it. */
    @Test
    public void thePagesScriptSetsItsTitleAndOpensItsOtherPages() throws Exception {
        WebView page = find(host.get().findViewById(R.id.kma_main_page), WebView.class);
        waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        JSInterface bridge = (JSInterface) shadowOf(page).getJavascriptInterface("KugouMiniApp");

        bridge.invokeHandler("setNavigationBarTitle", "{\"title\":\"Quiz Time\"}");
        waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("setNavigationBarTitle"));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"errCode\":0"));
        // The TextView under R.id.jhu is expected to show the title just set.
        assertEquals("Quiz Time", ((TextView) host.get().findViewById(R.id.jhu)).getText().toString());

        // The relative "index.html" is expected to load from the package's local files: the
        // waitFor requires an OuterSubPage on top with a WebView that has loaded a URL, and that
        // URL must end in "/68/index.html".
        bridge.invokeHandler("navigateTo", "{\"url\":\"index.html\"}");
        waitFor(() -> host.get().findTopPage() instanceof OuterSubPage && find(host.get().findTopPage().getView(), WebView.class) != null
                && shadowOf(find(host.get().findTopPage().getView(), WebView.class)).getLastLoadedUrl() != null);
        assertTrue(host.get().findTopPage() instanceof OuterSubPage);
        String url = shadowOf(find(host.get().findTopPage().getView(), WebView.class)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("file://") && url.endsWith("/68/index.html"));
    }

    /** The title bar's rank button opens the mini-games' rank page over the main screen: the server's games and their players' ranking. */
    @Test
    public void theRankButtonOpensTheRankPageOverTheMainScreen() throws Exception {
        // The click under R.id.jho starts MediaActivity. Robolectric does not launch started
        // activities, so the host is paused and the intent is delivered to the main controller by
        // hand.
        host.get().findViewById(R.id.jho).performClick();
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(toMain);
        assertEquals(MediaActivity.class.getName(), toMain.getComponent().getClassName());
        host.pause();
        main.newIntent(toMain).resume();
        // Waits until the rank fragment exists in the main screen and its list under R.id.jmz has
        // an adapter; that list must then hold at least one game.
        waitFor(() -> rankPage() != null && rankPage().getView() != null
                && ((RecyclerView) rankPage().getView().findViewById(R.id.jmz)).getAdapter() != null);
        RankMainFragmentMiniGame rank = rankPage();
        assertNotNull(rank);
        assertTrue(((RecyclerView) rank.getView().findViewById(R.id.jmz)).getAdapter().getItemCount() > 0);
        waitFor(() -> loadedRanking(rank.getView()) != null);
        RecyclerView ranking = loadedRanking(rank.getView());
        assertNotNull(ranking);
        // the all-time ranking (the default tab) of game 68, best first
        assertEquals(4, ranking.getAdapter().getItemCount());
        // A RecyclerView creates no child views until laid out, so without measure and layout
        // getChildAt(0) would be null. The 1000 by 1000 size is enough room for the first row.
        ranking.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        ranking.layout(0, 0, 1000, 1000);
        assertEquals("Rainbow Singer", ((TextView) ranking.getChildAt(0).findViewById(R.id.miniapp_rank_name)).getText().toString());
    }

    /** The rank page's ranking list that shows players (the chosen tab's). */
    private static RecyclerView loadedRanking(View view) {
        // Only a miniapp_rank_list with a non-empty adapter counts, so waitFor keeps polling past
        // empty or not-yet-filled lists. Otherwise the search is depth-first, returning the first
        // match or null.
        if (view instanceof RecyclerView && view.getId() == R.id.miniapp_rank_list
                && ((RecyclerView) view).getAdapter() != null && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = loadedRanking(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Looks only at fragments in the main activity's support fragment manager, not nested child
     * managers, and returns the first rank fragment or null.
     */
    private RankMainFragmentMiniGame rankPage() {
        for (android.support.v4.app.Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RankMainFragmentMiniGame) {
                return (RankMainFragmentMiniGame) fragment;
            }
        }
        return null;
    }
}
