package com.zaltatro.android.child.ktv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.comment.entity.CommentListEntity;
import com.zaltatro.android.child.comment.popup.CommentListDialog;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.ktv.entity.ChildKtvOpus;
import com.zaltatro.android.child.ktv.fragment.BaseOpusFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OpusPagesTest {

    private ActivityController<MediaActivity> main;

    @Before
    public void openTheMainScreenSignedInAsAKidWhoSang() {
        ChildModeManager.getInstance().release();
        StubServer.start();
        EnvironmentHelper.setUserId(9101L); // Lily, who sang and read each held song
        EnvironmentHelper.setLoggedIn(true);
        main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void signOutAndClose() {
        EnvironmentHelper.setLoggedIn(false);
        EnvironmentHelper.setUserId(0L);
        main.pause().stop().destroy();
        ChildModeManager.getInstance().release();
        ChildManager.resetBabyInfo();
    }

    /** The kids' web page opens a work (bridge command 101438, type 1 sing, 2 read) and the work's page comes up. */
    private BaseOpusFragment openFromTheWebPage(int type, int opusId, int songId, long authorId) throws Exception {
        NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                "唱歌", "http://127.0.0.1/kids/index.html");
        ShadowLooper.idleMainLooper();
        KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
        ((AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external"))
                .superCall(101438, "{\"type\":" + type + ",\"opusId\":" + opusId + ",\"songid\":" + songId
                        + ",\"userid\":" + authorId + "}");
        ShadowLooper.idleMainLooper();
        BaseOpusFragment page = (BaseOpusFragment) ActivityLauncher.getCurrentFragment();
        for (int i = 0; i < 1200 && ReflectionHelpers.getField(page, "mOpus") == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    /** The list that a tab of the work's page shows, once it holds at least one row. */
    private static RecyclerView.Adapter<?> tabList(BaseOpusFragment page, int tab) throws Exception {
        AbsFrameworkFragment fragment = page.getSwipeDelegate().getPages().getFragments().get(tab);
        RecyclerView list = ((RecyclerViewPullToRefreshView) ReflectionHelpers.callInstanceMethod(fragment, "getContent")).getRefreshableView();
        for (int i = 0; i < 1200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return list.getAdapter();
    }

    /** A sing work shows its song, score and likers, and the song's ranking with the signed-in kid's own place on top. */
    @Test
    public void aSingWorkShowsItsScoreLikesAndTheSongsRanking() throws Exception {
        BaseOpusFragment page = openFromTheWebPage(1, 5101, 101, 9001L); // Teacher Lin's Twinkle Little Star

        // The work's detail arrives (the page stops showing it where its comment tab asks a blank hidden address).
        ChildKtvOpus work = ReflectionHelpers.getField(page, "mOpus");
        assertEquals("Twinkle Little Star", work.song_info.song_name);
        assertEquals(1, work.info.is_praise); // Lily liked it
        assertEquals(3, tabList(page, 1).getItemCount()); // liked by the three PK players
        // Lily's own place first, then the song's four works, best first.
        RecyclerView.Adapter<?> ranking = tabList(page, 2);
        assertEquals(5, ranking.getItemCount());
        assertEquals(com.zaltatro.android.child.ktv.entity.MyRankingInfo.class,
                ((com.zaltatro.android.app.video.VideoListAdapter) ranking).getData().get(0).getClass());

        // 谁也唱过: Lily's row shows her place and score, the first of the song's works its medal.
        page.getSwipeDelegate().setCurrentItem(2, false);
        RecyclerView rows = ((RecyclerViewPullToRefreshView) ReflectionHelpers.callInstanceMethod(
                page.getSwipeDelegate().getPages().getFragments().get(2), "getContent")).getRefreshableView();
        View drawn = page.getActivity().getWindow().getDecorView(); // a frame, as a device draws it: the tab lists join the header
        drawn.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
        // A swipe up: the work's header scrolls away under the tabs, and the ranking has the page.
        ((android.support.design.widget.AppBarLayout) page.getView().findViewById(R.id.swipe_tab_view).getParent()).setExpanded(false, false);
        ShadowLooper.idleMainLooper();
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) page.getTitleDelegate().getTitleBar().getBackground()).getColor()); // the title bar, opaque over the gone header
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> rows.getChildCount() > 1);
        View screen = page.getActivity().getWindow().getDecorView();
        View own = rows.getChildAt(0);
        assertEquals("2", ((TextView) own.findViewById(R.id.g5s)).getText().toString());
        onScreen(own.findViewById(R.id.g5s), screen);
        onScreen(own.findViewById(R.id.g1s), screen);
        com.zaltatro.android.app.Readable.assertReadable((TextView) own.findViewById(R.id.g1s));
        View best = rows.findViewHolderForAdapterPosition(1).itemView; // the best work, first of the song's list
        onScreen(best.findViewById(R.id.g5r), screen);
        onScreen(best.findViewById(R.id.g1s), screen);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);
    }

    private static void onScreen(View shown, View screen) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        assertTrue(String.valueOf(shown), shown.getGlobalVisibleRect(drawn) && drawn.height() > 0 && drawn.width() > 0
                && drawn.bottom <= screen.getHeight());
    }

    /** Lily's sung work reads one grade on her mine tab's 动态 row and on its page, which the row opens and back leaves; a like there and on the row is one like. */
    @Test
    public void aSungWorksGradeReadsTheSameOnItsDynamicRowAndItsPage() throws Exception {
        com.zaltatro.framework.setting.preferences.AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis());
        com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment dynamics = ReflectionHelpers.getField(tabs.getCurrentFragment(), "dynamicFragment");
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> dynamics.getView() != null && ((RecyclerViewPullToRefreshView) dynamics.getView()
                .findViewById(R.id.content)).getRefreshableView().getAdapter().getItemCount() == 2);
        RecyclerView rows = ((RecyclerViewPullToRefreshView) dynamics.getView().findViewById(R.id.content)).getRefreshableView();
        rows.scrollToPosition(1); // a swipe up to the second row
        ShadowLooper.idleMainLooper();
        View row = rows.findViewHolderForAdapterPosition(1).itemView; // Twinkle Little Star, sung
        assertEquals("我唱的歌得了评级S，请使劲赞我~", ((TextView) row.findViewById(R.id.f16)).getText().toString());

        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0)); // the page plays the work
        com.zaltatro.android.child.ChildSocialTest.tap(row.findViewById(R.id.f10));
        BaseOpusFragment page = (BaseOpusFragment) ActivityLauncher.getCurrentFragment();
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> ReflectionHelpers.getField(page, "mOpus") != null);
        TextView grade = page.getView().findViewById(R.id.g1s);
        assertEquals("我唱的歌得了评级: S，超过了80%的小朋友", grade.getText().toString());
        com.zaltatro.android.app.Readable.assertReadable(grade);
        com.zaltatro.android.child.ChildSocialTest.tap(page.getView().findViewById(R.id.fp8)); // liked on its page
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> "已点赞".equals(((TextView) page.getView().findViewById(R.id.fp8)).getText().toString()));
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() != page);
        java.util.function.Supplier<String> likes = () -> ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.f1f)).getText().toString();
        assertEquals("4", likes.get()); // its three likers and Lily
        com.zaltatro.android.child.ChildSocialTest.tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.f1c));
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> "3".equals(likes.get())); // the row's tap takes the same like back
    }

    /** A read work shows its score and who else read the song. */
    @Test
    public void aReadWorkShowsItsScoreAndTheSongsReaders() throws Exception {
        BaseOpusFragment page = openFromTheWebPage(2, 7022, 102, 9102L); // Tom's Two Tigers

        ChildKtvOpus work = ReflectionHelpers.getField(page, "mOpus");
        assertEquals("Two Tigers", work.song_info.song_name);
        assertEquals(76, work.info.getSystemScore());
        assertEquals(4, tabList(page, 2).getItemCount());
    }

    /** A work's author, date, score, player and buttons lie on the screen, readable; 点赞 shows its new state, + 关注 reaches the server and shows when it opens again, 我也读 opens the reading page titled with the song, and back leaves. */
    @Test
    public void aWorksControlsShowAndLikeFollowAndReadAlongWork() throws Exception {
        BaseOpusFragment page = openFromTheWebPage(2, 7023, 102, 9103L); // Mia's Two Tigers, which Lily likes
        View screen = page.getActivity().getWindow().getDecorView();
        for (int id : new int[]{R.id.e6j, R.id.dvg, R.id.g1s, R.id.g16, R.id.g1o, R.id.g1p, R.id.fp8, R.id.fp9, R.id.fp_}) {
            android.graphics.Rect shown = new android.graphics.Rect();
            View control = page.getView().findViewById(id);
            assertTrue(control.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.bottom <= screen.getHeight());
            if (control instanceof TextView && id != R.id.g1p) { // the time shows once the work plays
                com.zaltatro.android.app.Readable.assertReadable((TextView) control);
            }
        }
        com.zaltatro.android.app.Readable.assertReadable(page.getTitleDelegate().getTitleText());
        assertEquals("Two Tigers", page.getTitleDelegate().getTitleText().getText().toString());
        assertEquals("已点赞", ((TextView) page.getView().findViewById(R.id.fp8)).getText().toString());

        TextView follow = page.getView().findViewById(R.id.g16);
        assertEquals("+ 关注", follow.getText().toString());
        com.zaltatro.android.child.ChildSocialTest.tap(follow);
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> "已关注".equals(follow.getText().toString()));
        TextView like = page.getView().findViewById(R.id.fp8);
        com.zaltatro.android.child.ChildSocialTest.tap(like); // Lily takes her like back
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> "点赞".equals(like.getText().toString()));
        com.zaltatro.android.child.ChildSocialTest.tap(page.getView().findViewById(R.id.fp9));
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.child.recite.ChildReciteMainFragment);
        assertEquals("Two Tigers", ((TextView) ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.f3z)).getText().toString());
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() == page);
        AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof KGFelxoWebFragment);

        page = openFromTheWebPage(2, 7023, 102, 9103L); // opened again, the work is no longer liked, its author followed
        assertEquals("点赞", ((TextView) page.getView().findViewById(R.id.fp8)).getText().toString());
        TextView followed = page.getView().findViewById(R.id.g16);
        assertEquals("已关注", followed.getText().toString());
        com.zaltatro.android.child.ChildSocialTest.tap(followed); // and the follow is taken back
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> "+ 关注".equals(followed.getText().toString()));
    }

    /** The dialog that a work's page offers next, once it shows. */
    private static Dialog nextOffer() throws Exception {
        for (int i = 0; i < 1200 && !(ShadowDialog.getLatestDialog() instanceof ChoiceDialog); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return ShadowDialog.getLatestDialog();
    }

    /** A work sung for a course task offers the course's next open task with the course's progress. */
    @Test
    public void aCourseTasksWorkOffersTheNextTask() throws Exception {
        // Course 112 (the second singing course) has five tasks, two done; this work did task 1121.
        AppNavigator.openKtvOpus(5101, 101, 9001L, 112, 1121, true, false, false, null);
        Dialog offer = nextOffer();
        assertEquals("任务完成进度：2/5", ((TextView) offer.findViewById(R.id.dw5)).getText().toString());
        assertEquals("歌曲：Little Duck", ((TextView) offer.findViewById(R.id.fgv)).getText().toString());
    }

    /** A work sung outside a course offers a song that the kid has not sung yet. */
    @Test
    public void aWorkOffersASongNotSungYet() throws Exception {
        EnvironmentHelper.setUserId(20001L); // a kid who has sung nothing
        AppNavigator.openKtvOpus(5101, 101, 9001L, 0, 0, true, false, false, null);
        Dialog offer = nextOffer();
        assertEquals("推荐歌曲", ((TextView) offer.findViewById(R.id.dw5)).getText().toString());
        assertEquals("歌曲：Two Tigers", ((TextView) offer.findViewById(R.id.fgv)).getText().toString());
    }

    /** One tap on a work's 评论 opens the comment list (its list request fails into its error view); an empty comment isn't sent, the kid's own two are (with the kid's avatar, there and in the work's comment tab), and the work opened again counts them. */
    @Test
    public void oneTapOpensTheCommentsAndTheKidsOwnCommentIsSent() throws Exception {
        BaseOpusFragment page = openFromTheWebPage(1, 5101, 101, 9001L);
        int before = ((ChildKtvOpus) ReflectionHelpers.getField(page, "mOpus")).info.comment_num;

        ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        page.getView().findViewById(R.id.fp_).performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommentListDialog && dialog.isShowing());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.a8h).getVisibility()); // the list's error
        assertEquals(View.GONE, dialog.findViewById(R.id.fjb).getVisibility());

        RecyclerView list = ((RecyclerViewPullToRefreshView) dialog.findViewById(R.id.fjb)).getRefreshableView();
        dialog.findViewById(R.id.faz).performClick(); // nothing typed
        ShadowLooper.idleMainLooper();
        assertEquals(0, list.getAdapter().getItemCount());

        ChildManager.getInstance().babyInfo = new com.google.gson.Gson().fromJson("{\"name_type\":1,\"name\":\"Lily\","
                + "\"avatar_type\":1,\"avatar\":\"http://127.0.0.1/avatar/9101.png\"}", com.zaltatro.android.child.api.BabyInfoResponse.BabyInfo.class);
        ((TextView) dialog.findViewById(R.id.ew2)).setText("Lovely singing");
        dialog.findViewById(R.id.faz).performClick();
        for (int i = 0; i < 1200 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.fjb).getVisibility());
        assertEquals("", ((TextView) dialog.findViewById(R.id.ew2)).getText().toString());
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0); // the kid's comment, with its reply button and footer line
        for (int id : new int[]{R.id.ez8, R.id.v2, R.id.ez9, R.id.eza}) {
            onScreen(row.findViewById(id), dialog.getWindow().getDecorView());
        }
        assertEquals("Lovely singing", ((TextView) row.findViewById(R.id.v2)).getText().toString());
        // the kid's own avatar, not the kid's name, is the new comment's picture
        Object sent = ((com.zaltatro.android.child.comment.adapter.CommentListAdapter) list.getAdapter()).getDatas().get(0);
        assertEquals("http://127.0.0.1/avatar/9101.png", ((CommentListEntity.CommentItem) sent).getUserPic());
        Object tab = page.getChildFragmentManager().getFragments().get(0); // the work's comment tab puts it first too
        java.util.List<?> tabRows = ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(tab, "mAdapter"), "getDataList");
        assertEquals("http://127.0.0.1/avatar/9101.png", ((CommentListEntity.CommentItem) tabRows.get(0)).getUserPic());
        ((TextView) dialog.findViewById(R.id.ew2)).setText("Sing it again");
        dialog.findViewById(R.id.faz).performClick();
        com.zaltatro.android.child.ChildSocialTest.waitFor(() -> list.getAdapter().getItemCount() == 2);

        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(!dialog.isShowing());
        AppStart.pressBack(main.get());
        page = openFromTheWebPage(1, 5101, 101, 9001L);
        assertEquals("评论 " + (before + 2), page.getSwipeDelegate().getTabView().getTabTextView(0).getText().toString());
    }

    /** A work liked by 22 kids: its feed of works, comments and likes is built, with the first 21 likes, and the page goes on. */
    @Test
    public void aWorkLikedBy22KidsBuildsItsFeed() throws Exception {
        com.zaltatro.android.child.ktv.adapter.KtvMixAdapter feed = new com.zaltatro.android.child.ktv.adapter.KtvMixAdapter();
        Thread building = new Thread(() -> feed.setData("tag_song_like", new java.util.ArrayList<>(java.util.Collections.nCopies(22, new Object()))));
        building.setDaemon(true);
        building.start();
        building.join(10000);
        assertTrue(!building.isAlive());
        assertEquals(21, feed.getContentCount());
    }
}
