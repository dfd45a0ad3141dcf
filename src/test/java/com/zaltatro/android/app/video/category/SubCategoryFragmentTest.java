/*
 * Opens the main screen and then the kids' web page, and calls the page's JavaScript bridge with
 * numbered commands that open category, class and subject pages served by the stub server. One
 * test walks a category to a second category's video list. One counts a class subject's videos
 * under its three learn-state tabs for a signed-in user. One plays video 803 on a shadowed media
 * player, opens its question and answers it. Taps go through allowATap and lists are awaited with
 * loaded; teardown signs the user out and releases the kids-mode manager.
 */
package com.zaltatro.android.app.video.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SubCategoryFragmentTest {

    /**
     * Created before each test and torn down after it; bridge is the web page's "external"
     * JavaScript interface that the tests send commands to.
     */
    private ActivityController<MediaActivity> main;
    private AbsBaseFlexoWebFragment.JavaWebExternal bridge;

    @Before
    public void openTheKidsWebPage() {
        // Releasing first gives each test the same kids-mode manager state, whatever an earlier
        // test left behind.
        ChildModeManager.getInstance().release();
        StubServer.start();
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "早教", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        // Taking the bridge from the shadow WebView lets tests send commands without running the
        // page's JavaScript.
        bridge = (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
    }

    @After
    public void closeTheMainScreen() {
        // Signs out and clears the user id that some tests set, before the screen is destroyed and
        // the manager released.
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
    }

    /** The web page's category (command 101435) lists its second categories; a tapped one lists its videos, under its name and count; back leaves it. */
    @Test
    public void aCategoryListsItsSecondCategoriesAndATappedOneItsVideos() throws Exception {
        allowATap();
        // Command 101435 with category id 11 opens that category's page, whose second categories
        // load into a grid.
        bridge.superCall(101435, "{\"cid\":11,\"name\":\"数学\",\"source\":\"web\"}");
        ShadowLooper.idleMainLooper();
        RecyclerView tiles = loaded(ActivityLauncher.getCurrentFragment().getView().findViewById(com.zaltatro.uilib.R.id.content));
        assertEquals(2, tiles.getAdapter().getItemCount());
        ShadowLooper.idleMainLooper();
        // Position 1 is the second category, whose page is named "学拼音" below.
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(tile.isShown() && tile.getHeight() > 0 && tile.getHeight() < tiles.getHeight()); // the grid takes the page below the title bar

        allowATap();
        tile.performClick();
        ShadowLooper.idleMainLooper();
        SubCategoryListFragment videos = (SubCategoryListFragment) ActivityLauncher.getCurrentFragment();
        assertEquals("学拼音", videos.getPageFoTag());
        RecyclerView list = loaded(((com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshRecyclerView)
                videos.getContent()).getRefreshableView());
        assertEquals(1, list.getAdapter().getItemCount()); // 803 alone is in subject 1102
        // it draws on the screen: the header's name and count, a video's card under them; back leaves it
        ShadowLooper.idleMainLooper();
        View count = videos.getView().findViewById(R.id.g2q);
        assertEquals("1个相关视频", ((android.widget.TextView) count).getText().toString());
        assertTrue(count.isShown() && count.getHeight() > 0);
        View video = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(video.isShown() && video.getHeight() > 0 && video.getHeight() < list.getHeight());
        // Back pops the video list page, so another fragment becomes current.
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != videos);
    }

    /** A class's subject opens its videos under the tabs all, not learned and learned (the last two for a signed-in user), each counting what it lists. */
    @Test
    public void aClassSubjectListsItsVideosByLearnState() throws Exception {
        // Signs the user in, which the not-learned and learned tabs need.
        EnvironmentHelper.setUserId(7L);
        EnvironmentHelper.setLoggedIn(true);
        allowATap();
        // Command 101433 with class id 11 opens the class page; its subjects are awaited before
        // subject 0 is tapped.
        bridge.superCall(101433, "{\"cid\":11,\"name\":\"数学课堂\",\"source\":\"web\"}");
        ShadowLooper.idleMainLooper();
        RecyclerView subjects = loaded(ActivityLauncher.getCurrentFragment().getView().findViewById(com.zaltatro.uilib.R.id.content));

        allowATap();
        tap(subjects, 0);
        ShadowLooper.idleMainLooper();
        ClassVideoListParentFragment parent = (ClassVideoListParentFragment) ActivityLauncher.getCurrentFragment();
        // One count per child fragment in fragment-manager order, which the assertion reads as
        // all, not learned, learned.
        int[] counts = new int[3];
        int i = 0;
        for (android.support.v4.app.Fragment tab : parent.getChildFragmentManager().getFragments()) {
            View list = ((ClassVideoListFragment) tab).getContent();
            counts[i++] = loaded(((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) list).getRefreshableView())
                    .getAdapter().getItemCount();
        }
        assertEquals("[2, 1, 1]", java.util.Arrays.toString(counts)); // subject 1101: 801 learned, 802 not
        // each tab counts what it lists (every page's answer counts them all)
        android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) parent.getView().findViewById(R.id.j9u)).getChildAt(0);
        // The tab row is the first child of j9u; each tab's f98 text must equal the count of its
        // list.
        for (int k = 0; k < 3; k++) {
            assertEquals(String.valueOf(counts[k]), ((android.widget.TextView) tabs.getChildAt(k).findViewById(R.id.f98)).getText().toString());
        }
    }

    /**
     * The number song (803) asks a question: played from its subject's list, its question button opens the quiz, which
     * shows the question; the right option, picked by a signed-in child, is taken as the answer.
     */
    @Test
    public void aVideosQuestionOpensFromThePlayerAndTakesTheAnswer() throws Exception {
        EnvironmentHelper.setUserId(7L);
        EnvironmentHelper.setLoggedIn(true);
        // A 60 s clip with no preparation delay; rendering start fires 100 ms in, so the 200 ms
        // idle below passes its first frame.
        org.robolectric.shadows.ShadowMediaPlayer.MediaInfo media = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0);
        media.scheduleInfoAtOffset(100, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Registered for the data source "/video/803.mp4", so a player given that source gets this
        // clip.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource("/video/803.mp4"), media);
        allowATap();
        bridge.superCall(101435, "{\"cid\":11,\"name\":\"数学\",\"source\":\"web\"}");
        ShadowLooper.idleMainLooper();
        allowATap();
        // Tile 1 is the second category, whose list holds video 803 alone, tapped at position 0
        // below.
        tap(loaded(ActivityLauncher.getCurrentFragment().getView().findViewById(com.zaltatro.uilib.R.id.content)), 1);
        ShadowLooper.idleMainLooper();
        SubCategoryListFragment videos = (SubCategoryListFragment) ActivityLauncher.getCurrentFragment();
        allowATap();
        tap(loaded(((com.zaltatro.uilib.widget.recyclerview.pulltorefresh.KGUIPullToRefreshRecyclerView)
                videos.getContent()).getRefreshableView()), 0);
        ShadowLooper.idleMainLooper();

        // The player is a fragment on the main activity, found by its class-name tag.
        com.zaltatro.android.app.video.player.VideoPlayerActivity player = (com.zaltatro.android.app.video.player.VideoPlayerActivity)
                main.get().getSupportFragmentManager().findFragmentByTag(com.zaltatro.android.app.video.player.VideoPlayerActivity.class.getName());
        RecyclerView list = ((com.zaltatro.fanxing.widget.PullToRefreshRecyclerView) player.getView()
                .findViewById(R.id.a0u)).getRefreshableView();
        // Lays the player's list out at 1080 x 1920 so a holder exists at position 0; without
        // layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        com.zaltatro.android.app.video.player.VideoPlayerHolder holder =
                (com.zaltatro.android.app.video.player.VideoPlayerHolder) list.findViewHolderForAdapterPosition(0);
        if (!holder.getPlayer().isPlaying()) {
            holder.itemView.performClick(); // a tap plays, unless the page started the centred video itself
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); // its first frame shows
        // j9s is the question button; its click starts the quiz activity, read back as the next
        // started intent.
        holder.itemView.findViewById(R.id.j9s).performClick();

        android.content.Intent quizIntent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<com.zaltatro.android.app.video.question.MultiQuestionDialog> quizScreen =
                Robolectric.buildActivity(com.zaltatro.android.app.video.question.MultiQuestionDialog.class, quizIntent).setup();
        com.zaltatro.android.app.video.question.MultiQuestionDialog quiz = quizScreen.get();
        RecyclerView questions = quiz.findViewById(R.id.fib);
        // Video 803 carries exactly one question.
        assertEquals(1, questions.getAdapter().getItemCount());
        com.zaltatro.android.app.video.question.adapter.QuestionAdapter adapter =
                (com.zaltatro.android.app.video.question.adapter.QuestionAdapter) questions.getAdapter();
        assertEquals("一加一等于几？", adapter.getQuestions().get(0).question_desc);
        RecyclerView options = questions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.j_0);
        // The option at position 1 is the one the assertion below expects to be recorded as answer
        // 2.
        tap(options, 1);
        // Waits up to 30 s for the question to be marked as answered.
        for (int i = 0; i < 1200 && adapter.getQuestions().get(0).had_answer == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, adapter.getQuestions().get(0).user_answer);
        // back closes the quiz, which the system then ends: an open one stays registered for its video (PlayerDelegate),
        // and a later player of that video would rebuild this test's quiz
        AppStart.pressBack(quiz);
        assertTrue(quiz.isFinishing());
        // Destroys the quiz screen this test built, which the main screen's teardown does not
        // cover.
        quizScreen.pause().stop().destroy();
    }

    /**
     * Clears DisplayUtil's last-click time and moves the main looper's clock on by a second, so
     * the next performClick passes its time check.
     */
    private static void allowATap() {
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Measures and lays the list out at 1080 x 1920 first, so a holder exists at the position
     * before its row is clicked.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Polls up to 1200 times at 25 ms, about 30 s, until the list has an adapter with rows. It
     * returns the list even if it is still empty, so the caller's assertion reports the failure.
     */
    private static RecyclerView loaded(RecyclerView list) throws InterruptedException {
        for (int i = 0; i < 1200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list;
    }
}
