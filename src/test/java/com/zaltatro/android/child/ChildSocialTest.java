package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.video.home.GuestMineFragment;
import com.zaltatro.android.app.video.home.MyCommentedFragment;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.app.video.home.MyFocusFragment;
import com.zaltatro.android.app.video.home.MyLikeFragment;
import com.zaltatro.android.app.video.home.MyLikeVideoFragment;
import com.zaltatro.android.app.video.newHttp.ResponseCallback;
import com.zaltatro.android.app.video.newHttp.VideoRequester;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment;
import com.zaltatro.android.child.content.city.CityOpusListFragment;
import com.zaltatro.android.child.game.blh.BlhSdkManager;
import com.zaltatro.android.child.content.follow.FollowOpusListFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.KidsEndpoints;
import server.StubServer;

/** The kids' social side as a signed-in child sees it: the mine page's counts and works, fans and follows. */
@RunWith(RobolectricTestRunner.class)
public class ChildSocialTest {

    @Before
    @After
    public void signOut() {
        ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    public static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1200 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.getAsBoolean());
    }

    /** Taps a view as a child does: half a second after the last tap (the pages' tap guard). */
    public static void tap(View view) {
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static ActivityController<MediaActivity> signInAndOpenMainScreen(long userId) {
        StubServer.start();
        EnvironmentHelper.setUserId(userId);
        EnvironmentHelper.setLoggedIn(true);
        AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis()); // asked today: the mine tab doesn't ask over it
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Whether the whole of the view is drawn on the screen. */
    static boolean onScreen(View view) {
        android.graphics.Rect drawn = new android.graphics.Rect();
        return view.isShown() && view.getGlobalVisibleRect(drawn) && drawn.height() == view.getHeight();
    }

    /** A swipe up the 动态 tab's list: its header scrolls away under the sub-tab strip. */
    public static void headerScrolledAway(Fragment tab) {
        ((android.support.design.widget.AppBarLayout) tab.getView().findViewById(R.id.drz).getParent()).setExpanded(false, false);
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView list(Fragment page) {
        return ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) page.getView()
                .findViewById(R.id.content)).getRefreshableView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The main screen reports the signed-in kid; Lily's mine tab shows her fans, follows and works; her fans list names Mia and Tom (whom she follows back);
     * Mia's page, opened from the list, takes a follow and an unfollow, its fans count following each.
     */
    @Test
    public void minePageListsFansAndFollowsAndAGuestPageFollows() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            waitFor(() -> KidsEndpoints.REPORTED_KIDS.contains(9101L)); // the main screen reports the kid user
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4);
            ChildMinePageFragment mine = (ChildMinePageFragment) tabs.getCurrentFragment();
            TextView fans = mine.getView().findViewById(R.id.fans_count);
            waitFor(() -> "2".equals(fans.getText().toString()));
            assertEquals("2", ((TextView) mine.getView().findViewById(R.id.follow_count)).getText().toString());
            MyDynamicFragment works = ReflectionHelpers.getField(mine, "dynamicFragment");
            waitFor(() -> works.getView() != null);
            RecyclerView workList = list(works);
            waitFor(() -> workList.getAdapter().getItemCount() == 2);

            tap(fans);
            MyFansFragment fansPage = (MyFansFragment) ActivityLauncher.getCurrentFragment();
            RecyclerView fansList = list(fansPage);
            waitFor(() -> fansList.getAdapter().getItemCount() == 2 && fansList.getChildCount() == 2);
            View mia = fansList.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("Mia", text(mia, R.id.che));
            assertEquals("+ 关注", text(mia, R.id.g16));
            assertEquals("Tom", text(fansList.findViewHolderForAdapterPosition(1).itemView, R.id.che));
            assertEquals("已关注", text(fansList.findViewHolderForAdapterPosition(1).itemView, R.id.g16));

            tap(mia);
            GuestMineFragment guest = (GuestMineFragment) ActivityLauncher.getCurrentFragment();
            TextView follow = guest.getView().findViewById(R.id.g16);
            TextView guestFans = guest.getView().findViewById(R.id.g1a);
            waitFor(() -> "+ 关注".equals(follow.getText().toString()));
            assertEquals("0", guestFans.getText().toString());
            MyDynamicFragment guestWorks = ReflectionHelpers.getField(guest, "dynamicFragment");
            waitFor(() -> guestWorks.getView() != null && list(guestWorks).getChildCount() > 0);
            assertEquals("Mia", text(guest.getView(), R.id.che));
            for (View shown : new View[]{guest.getView().findViewById(R.id.che), follow, guestFans,
                    guest.getView().findViewById(R.id.g1c)}) {
                assertTrue(String.valueOf(shown), onScreen(shown));
            }
            assertTrue(list(guestWorks).getChildAt(0).getGlobalVisibleRect(new android.graphics.Rect())); // the 动态 pager shows its row
            tap(follow);
            waitFor(() -> "已关注".equals(follow.getText().toString()));
            assertEquals("1", guestFans.getText().toString());
            tap(follow);
            waitFor(() -> "+ 关注".equals(follow.getText().toString()));
            assertEquals("0", guestFans.getText().toString());
            // A swipe up: the header scrolls away under the title bar, the tabs stay and her work's row is whole.
            ((android.support.design.widget.AppBarLayout) guest.getView().findViewById(R.id.yg).getParent()).setExpanded(false, false);
            ShadowLooper.idleMainLooper();
            View row = list(guestWorks).getChildAt(0);
            for (int id : new int[]{R.id.f10, R.id.f1c, R.id.f1d, R.id.f1g, R.id.f1j}) { // the work, 点赞, 评论, 分享, 更多
                assertTrue(String.valueOf(row.findViewById(id)), onScreen(row.findViewById(id)));
            }
            ((android.support.design.widget.AppBarLayout) guest.getView().findViewById(R.id.yg).getParent()).setExpanded(true, false);
            ShadowLooper.idleMainLooper();
            tap(guest.getView().findViewById(R.id.g1m)); // TA的收藏: the kid's favourites under her name
            assertEquals("Mia的收藏", ((com.zaltatro.android.mymusic.FavGuestMainFragment) ActivityLauncher.getCurrentFragment())
                    .getTitleDelegate().getTitleTextView().getText().toString());
            AppStart.pressBack(main.get());
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof MyFansFragment);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * Web command 101444 on a music circle writer (Lily, 1001) opens her page: her name, no dynamic (her circle post that
     * shares a song is no work: it stays on the circle), her fans and follows counted as the circle holds them and listed, herself in neither.
     */
    @Test
    public void theGuestPageCommandShowsACircleWritersNameAndDynamics() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            com.zaltatro.android.app.NavigationUtils.startWebFragment((com.zaltatro.common.base.AbsFrameworkFragment)
                    main.get().getDelegate().getContainer().getCurrentFragment(), "儿歌", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            com.zaltatro.android.app.flexowebview.KGFelxoWebFragment web = (com.zaltatro.android.app.flexowebview.KGFelxoWebFragment)
                    ActivityLauncher.getCurrentFragment();
            ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L); // the page's tap guard: no tap yet
            ((com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView())
                    .getJavascriptInterface("external")).superCall(101444, "{\"userid\":\"1001\"}");
            waitFor(() -> ActivityLauncher.getCurrentFragment() instanceof GuestMineFragment);
            GuestMineFragment guest = (GuestMineFragment) ActivityLauncher.getCurrentFragment();
            waitFor(() -> "Lily".equals(text(guest.getView(), R.id.che)));
            assertEquals("动态 0", guest.getSwipeDelegate().getTabView().getTabTextView(0).getText().toString());
            MyDynamicFragment dynamics = ReflectionHelpers.getField(guest, "dynamicFragment");
            waitFor(() -> dynamics.getView() != null && dynamics.getRefreshView().isShown()); // TA还没有动态, no row 我唱的歌得了评级D
            assertEquals(0, list(dynamics).getAdapter().getItemCount());
            assertTrue(onScreen(guest.getView().findViewById(R.id.che)) && onScreen(guest.getView().findViewById(R.id.g1a))); // her header
            View drawn = guest.getActivity().getWindow().getDecorView(); // a frame, as a device draws it: the tab lists join the header
            drawn.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(drawn.getWidth(), drawn.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            // A swipe up: the header scrolls away under the title bar and the tabs stay.
            ((android.support.design.widget.AppBarLayout) guest.getView().findViewById(R.id.yg).getParent()).setExpanded(false, false);
            ShadowLooper.idleMainLooper();
            assertTrue(onScreen(guest.getSwipeDelegate().getTabView().getTabTextView(0)));
            assertEquals(1f, guest.getTitleDelegate().getTitleTextView().getAlpha(), 0f); // her name shows in the title bar
            assertEquals("Lily", guest.getTitleDelegate().getTitleTextView().getText().toString());
            ((android.support.design.widget.AppBarLayout) guest.getView().findViewById(R.id.yg).getParent()).setExpanded(true, false); // a swipe down: the header again
            ShadowLooper.idleMainLooper();
            assertEquals("6", text(guest.getView(), R.id.g1a)); // her fans and follows as the circle holds them
            assertEquals("6", text(guest.getView(), R.id.g1c));
            tap(guest.getView().findViewById(R.id.g1a));
            RecyclerView fans = list((MyFansFragment) ActivityLauncher.getCurrentFragment());
            waitFor(() -> fans.getAdapter().getItemCount() == 6 && fans.getChildCount() > 0);
            assertEquals("Owen", text(fans.findViewHolderForAdapterPosition(0).itemView, R.id.che));
            AppStart.pressBack(main.get());
            tap(guest.getView().findViewById(R.id.g1c));
            RecyclerView follows = list((MyFocusFragment) ActivityLauncher.getCurrentFragment());
            waitFor(() -> follows.getAdapter().getItemCount() == 6 && follows.getChildCount() > 0);
            assertEquals("Jack", text(follows.findViewHolderForAdapterPosition(0).itemView, R.id.che)); // the first she follows: not herself
            AppStart.pressBack(main.get());
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.flexowebview.KGFelxoWebFragment);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * A signed-in account (100900, no kid's) follows Teacher Wang from her page (web command 101444); her fans list and
     * the account's own page, opened from it, name the account as its sign-in does ("user100900").
     */
    @Test
    public void anAccountHasOneNameOnTheKidsPages() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(100900L);
        try {
            com.zaltatro.android.app.NavigationUtils.startWebFragment((com.zaltatro.common.base.AbsFrameworkFragment)
                    main.get().getDelegate().getContainer().getCurrentFragment(), "儿歌", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            com.zaltatro.android.app.flexowebview.KGFelxoWebFragment web = (com.zaltatro.android.app.flexowebview.KGFelxoWebFragment)
                    ActivityLauncher.getCurrentFragment();
            ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
            ((com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView())
                    .getJavascriptInterface("external")).superCall(101444, "{\"userid\":\"9002\"}");
            waitFor(() -> ActivityLauncher.getCurrentFragment() instanceof GuestMineFragment);
            GuestMineFragment teacher = (GuestMineFragment) ActivityLauncher.getCurrentFragment();
            TextView follow = teacher.getView().findViewById(R.id.g16);
            waitFor(() -> "+ 关注".equals(follow.getText().toString()));
            tap(follow);
            waitFor(() -> "已关注".equals(follow.getText().toString()));
            tap(teacher.getView().findViewById(R.id.g1a));
            RecyclerView fans = list((MyFansFragment) ActivityLauncher.getCurrentFragment());
            waitFor(() -> fans.getAdapter().getItemCount() == 2 && fans.getChildCount() == 2);
            View account = fans.findViewHolderForAdapterPosition(0).itemView; // the newest fan first
            assertEquals("user100900", text(account, R.id.che));
            tap(account);
            GuestMineFragment own = (GuestMineFragment) ActivityLauncher.getCurrentFragment();
            waitFor(() -> text(own.getView(), R.id.che).length() > 0);
            assertEquals("user100900", text(own.getView(), R.id.che));
            AppStart.pressBack(main.get());
            AppStart.pressBack(main.get());
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.flexowebview.KGFelxoWebFragment);
        } finally {
            main.pause().stop().destroy();
            new java.net.URL(StubServer.start().baseUrl() + "/v1/user_relation/follow?userid=100900&is_follow=0&follow_id=9002")
                    .openStream().close();
        }
    }

    /**
     * Lily's sing tab marks its follow tab when the kids she follows published works in the last day; the follow tab
     * lists their two works and takes the mark off; the same-city tab lists the one work of another kid of her province.
     */
    @Test
    public void singTabListsTheFollowedAndSameCityWorks() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            ChildKtvPageFragment sing = null;
            for (Fragment page : tabs.getCurrentFragment().getChildFragmentManager().getFragments()) {
                sing = page instanceof ChildKtvPageFragment ? (ChildKtvPageFragment) page : sing;
            }
            ChildKtvPageFragment singPage = sing;
            singPage.onFragmentResume();
            TextView followTab = singPage.getSwipeTabView().getTabTextView(0);
            waitFor(() -> followTab.getCompoundDrawables()[2] != null);

            singPage.getViewPager().setCurrentItem(0, false);
            ShadowLooper.idleMainLooper();
            assertEquals(null, followTab.getCompoundDrawables()[2]);
            RecyclerView followed = list(page(singPage, FollowOpusListFragment.class));
            waitFor(() -> followed.getAdapter().getItemCount() == 2);

            singPage.getViewPager().setCurrentItem(3, false);
            ShadowLooper.idleMainLooper();
            RecyclerView sameCity = list(page(singPage, CityOpusListFragment.class));
            waitFor(() -> sameCity.getAdapter().getItemCount() == 1);
            View work = sameCity.findViewHolderForAdapterPosition(0).itemView;
            int strip = ((android.graphics.drawable.GradientDrawable) work.findViewById(R.id.f50).getBackground()).getColor().getDefaultColor();
            for (int id : new int[]{R.id.f52, R.id.f53, R.id.f54}) { // its song, singer and 我也来 read on the song strip
                com.zaltatro.android.app.Readable.assertReadable((TextView) work.findViewById(id), strip);
            }
            tap(sameCity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f55)); // its play button plays its audio
            waitFor(() -> com.zaltatro.android.child.content.ContentPlayer.getInstance().isPlaying());
            org.robolectric.shadows.ShadowToast.reset();
            tap(sameCity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f54)); // 我也来: its song may be sung
            waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
            assertEquals("K歌暂不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); // the karaoke plug-in's stand-in, not 暂无版权
            tap(sameCity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f5e)); // its report option opens the report page
            com.zaltatro.common.dialog8.KGDialog asked = (com.zaltatro.common.dialog8.KGDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            asked.getLayout().getChildAt(asked.getLayout().indexOfChild(asked.getButtonArea()) - 1).performClick();
            assertEquals(com.zaltatro.android.app.flexowebview.KGFelxoWebActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
            tap(sameCity.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.f4v)); // the work's kid opens her page
            assertTrue(String.valueOf(ActivityLauncher.getCurrentFragment()), ActivityLauncher.getCurrentFragment() instanceof GuestMineFragment);
            TextView guestFollow = ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.g16);
            waitFor(() -> guestFollow.getText().length() > 0); // her page has loaded
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** Tom's sing tab lists what Lily sang and not her reading: its 关注 and 同城作品 tabs hold her one sung work, which reads its grade S. */
    @Test
    public void singTabsListOnlySungWorks() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9102L);
        try {
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            ChildKtvPageFragment sing = (ChildKtvPageFragment) page(tabs.getCurrentFragment(), ChildKtvPageFragment.class);
            for (int tab : new int[]{0, 3}) {
                sing.getViewPager().setCurrentItem(tab, false);
                ShadowLooper.idleMainLooper();
                RecyclerView works = list(page(sing, tab == 0 ? FollowOpusListFragment.class : CityOpusListFragment.class));
                waitFor(() -> works.getChildCount() > 0);
                assertEquals(1, works.getAdapter().getItemCount());
                assertEquals("我唱的歌得了评级S，请使劲赞我~", text(works.getChildAt(0), R.id.f4z));
            }
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** The sing tab's 唱歌单 lists the hot sing lists, each row with its cover stack, title and author; a row opens its page, back leaves it. */
    @Test
    public void singListTabShowsItsRowsAndARowOpensItsList() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            ChildKtvPageFragment sing = (ChildKtvPageFragment) page(tabs.getCurrentFragment(), ChildKtvPageFragment.class);
            sing.getViewPager().setCurrentItem(4, false);
            ShadowLooper.idleMainLooper();
            headerScrolledAway(sing);
            RecyclerView lists = list(page(sing, com.zaltatro.android.child.content.sing.SingListFragment.class));
            waitFor(() -> lists.getChildCount() > 0);
            View row = lists.getChildAt(0);
            for (int id : new int[]{R.id.f6l, R.id.f6m, R.id.f6n, R.id.f6r, R.id.f6s}) {
                assertTrue(String.valueOf(row.findViewById(id)), onScreen(row.findViewById(id)));
            }
            assertTrue(row.getHeight() < main.get().getWindow().getDecorView().getHeight() / 2);
            tap(row);
            assertTrue(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.flexowebview.KGFelxoWebFragment);
            AppStart.pressBack(main.get());
            assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.flexowebview.KGFelxoWebFragment));
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * Lily's 推荐作品 rows (动态 tab): a work that she likes reads liked; its 点赞 takes the like back, a like on the work's page
     * (which the row opens and back leaves) reaches the row, and its 举报 asks to report it.
     */
    @Test
    public void aRecommendedWorksRowTakesLikesAsItsPageDoes() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            main.get().getBottomTabView().findViewsWithText(found, "动态", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            tap(found.get(0));
            ChildKtvPageFragment sing = (ChildKtvPageFragment) page(main.get().getDelegate().getContainer().getCurrentFragment(), ChildKtvPageFragment.class);
            tap(sing.getSwipeTabView().getTabTextView(2)); // 推荐作品
            RecyclerView works = list(page(sing, com.zaltatro.android.child.content.recommend.RecommendFragment.class));
            waitFor(() -> works.getChildCount() > 0);
            java.util.function.Supplier<View> row = () -> works.findViewHolderForAdapterPosition(0).itemView; // Teacher Lin's Twinkle Little Star
            TextView likes = row.get().findViewById(R.id.f5b);
            assertEquals(0xFFF4820E, likes.getCurrentTextColor()); // liked
            String liked = likes.getText().toString();
            tap(row.get().findViewById(R.id.f5_)); // its 点赞
            waitFor(() -> ((TextView) row.get().findViewById(R.id.f5b)).getCurrentTextColor() != 0xFFF4820E);
            assertEquals(String.valueOf(Integer.parseInt(liked) - 1), text(row.get(), R.id.f5b));

            org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
            tap(row.get().findViewById(R.id.f4u));
            com.zaltatro.android.child.ktv.fragment.BaseOpusFragment page = (com.zaltatro.android.child.ktv.fragment.BaseOpusFragment) ActivityLauncher.getCurrentFragment();
            waitFor(() -> ReflectionHelpers.getField(page, "mOpus") != null);
            TextView like = page.getView().findViewById(R.id.fp8);
            assertEquals("点赞", like.getText().toString());
            tap(like);
            waitFor(() -> "已点赞".equals(like.getText().toString()));
            AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != page);
            assertEquals(liked, text(row.get(), R.id.f5b));
            assertEquals(0xFFF4820E, ((TextView) row.get().findViewById(R.id.f5b)).getCurrentTextColor());

            tap(row.get().findViewById(R.id.f5e));
            assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.zaltatro.common.dialog8.KGDialog);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * A new kid (9400, of the server's province) follows the two kids whose works the same-city tab lists (a work's avatar
     * opens her page, its follow button, the back key), then the mine tab counts both follows.
     */
    @Test
    public void followsFromTheWorksCountOnTheMineTab() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9400L);
        try {
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(2);
            ShadowLooper.idleMainLooper();
            ChildKtvPageFragment sing = (ChildKtvPageFragment) page(tabs.getCurrentFragment(), ChildKtvPageFragment.class);
            sing.getViewPager().setCurrentItem(3, false);
            ShadowLooper.idleMainLooper();
            headerScrolledAway(sing);
            RecyclerView sameCity = list(page(sing, CityOpusListFragment.class));
            waitFor(() -> sameCity.getAdapter().getItemCount() == 2 && sameCity.getChildCount() >= 1); // Tom's work, then Lily's
            for (int row = 0; row < 2; row++) {
                sameCity.scrollToPosition(row); // the pager under the page's header holds a row or two
                ShadowLooper.idleMainLooper();
                tap(sameCity.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.f4v));
                TextView follow = ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.g16);
                waitFor(() -> "+ 关注".equals(follow.getText().toString()));
                tap(follow);
                waitFor(() -> "已关注".equals(follow.getText().toString()));
                main.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
                main.get().dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
                ShadowLooper.idleMainLooper();
                assertTrue(ActivityLauncher.getCurrentFragment() instanceof MainFragmentContainer);
            }

            tabs.switchTab(4);
            TextView follows = tabs.getCurrentFragment().getView().findViewById(R.id.follow_count);
            waitFor(() -> "2".equals(follows.getText().toString()));
        } finally {
            main.pause().stop().destroy();
            for (long kid : new long[]{9101L, 9102L}) { // the other tests count Lily's and Tom's fans
                new java.net.URL(StubServer.start().baseUrl() + "/v1/user_relation/follow?userid=9400&is_follow=0&follow_id=" + kid)
                        .openStream().close();
            }
        }
    }

    static Fragment page(Fragment host, Class<?> type) throws InterruptedException {
        Fragment[] found = new Fragment[1];
        waitFor(() -> {
            for (Fragment page : host.getChildFragmentManager().getFragments()) {
                found[0] = type.isInstance(page) && page.getView() != null ? page : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * The received praises page (opened as the main screen opens it for a kids' "liked" message) lists the likers of
     * Lily's works, and the received comments page the comments on them.
     */
    @Test
    public void receivedPraisesAndCommentsPagesListThem() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
            ActivityLauncher.showFragment(MyLikeFragment.class, messagePageArguments());
            ShadowLooper.idleMainLooper();
            RecyclerView praises = list(ActivityLauncher.getCurrentFragment());
            waitFor(() -> praises.getAdapter().getItemCount() == 6 && praises.getChildCount() > 0);
            assertEquals("赞了你的唱歌作品《Twinkle Little Star》", text(praises.findViewHolderForAdapterPosition(0).itemView, R.id.g56));

            ActivityLauncher.showFragment(MyCommentedFragment.class, messagePageArguments());
            ShadowLooper.idleMainLooper();
            RecyclerView comments = list(ActivityLauncher.getCurrentFragment());
            waitFor(() -> comments.getAdapter().getItemCount() == 1 && comments.getChildCount() > 0);
            assertEquals("Mia", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.che));
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** A short video that Mia likes (the player's like request) is listed on her mine tab's likes page. */
    @Test
    public void minePageListsTheVideosTheKidLikes() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9103L);
        try {
            boolean[] liked = new boolean[1];
            VideoRequester.request(main.get(), "802", 5001L, true, new ResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                    liked[0] = true;
                }
            });
            waitFor(() -> liked[0]);
            MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4);
            MyLikeVideoFragment likes = ReflectionHelpers.getField(tabs.getCurrentFragment(), "likeVideoFragment");
            waitFor(() -> likes.getView() != null);
            RecyclerView list = list(likes);
            waitFor(() -> list.getAdapter().getItemCount() == 1);
        } finally {
            VideoRequester.request(main.get(), "802", 5001L, false, new ResponseCallback<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse response) {
                }
            });
            main.pause().stop().destroy();
        }
    }

    static android.os.Bundle messagePageArguments() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("key_bi_fo", "消息");
        bundle.putLong("user_id", EnvironmentHelper.getUserId());
        return bundle;
    }

    /** A game unit's launch fetches the signed-in kid's course account token once; a sign-out clears it. */
    @Test
    public void courseSdkGetsTheKidsTokenAndASignOutClearsIt() throws Exception {
        StubServer.start();
        EnvironmentHelper.setUserId(9102L);
        EnvironmentHelper.setLoggedIn(true);
        AppSettings.getInstance().setChildBlhUserId("");
        AppSettings.getInstance().setChildBlhToken("");
        BlhSdkManager sdk = BlhSdkManager.getInstance();
        ReflectionHelpers.setField(sdk, "initialized", false); // an earlier game launch set the SDK up
        ReflectionHelpers.setField(sdk, "fetchingToken", false);
        try {
            sdk.launchUnit(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 10204);
            waitFor(() -> "blh9102".equals(AppSettings.getInstance().getChildBlhUserId()));
            assertTrue(!AppSettings.getInstance().getChildBlhToken().isEmpty());
            sdk.onAction("com.zaltatro.android.user_logout"); // as the main screen hands it on
            assertEquals("", AppSettings.getInstance().getChildBlhToken());
        } finally {
            ReflectionHelpers.setField(sdk, "initialized", false);
        }
    }
}
