package com.zaltatro.android.app.video.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zaltatro.android.app.AppStart;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.child.ChildModeManager;
import com.zaltatro.android.child.R;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ClassSubCategoryActivityTest {

    @Before
    @After
    public void releaseTheKidsModeManager() {
        ChildModeManager.getInstance().release();
    }

    /** A class that the kids' web page opens shows its subjects and how many of its questions were answered; its poem class (command 101434) opens too and draws its header, tabs and poems; back leaves it. */
    @Test
    public void aClassShowsItsSubjectsAndAnsweredQuestions() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            // The kids' web page asks for a class (bridge command 101433).
            NavigationUtils.startWebFragment((AbsFrameworkFragment) main.get().getDelegate().getContainer().getCurrentFragment(),
                    "早教", "http://127.0.0.1/kids/index.html");
            ShadowLooper.idleMainLooper();
            KGFelxoWebFragment web = (KGFelxoWebFragment) ActivityLauncher.getCurrentFragment();
            // Taps are taken 0.5 s after the last one (an earlier test's tap is forgotten).
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            AbsBaseFlexoWebFragment.JavaWebExternal bridge =
                    (AbsBaseFlexoWebFragment.JavaWebExternal) shadowOf(web.getWebView()).getJavascriptInterface("external");
            bridge.superCall(101433, "{\"cid\":11,\"name\":\"数学课堂\",\"source\":\"web\"}");
            ShadowLooper.idleMainLooper();

            ClassSubCategoryActivity page = (ClassSubCategoryActivity) ActivityLauncher.getCurrentFragment();
            RecyclerView subjects = page.getView().findViewById(com.zaltatro.uilib.R.id.content);
            for (int i = 0; i < 1200 && subjects.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, subjects.getAdapter().getItemCount());
            assertEquals("1", ((TextView) page.getView().findViewById(R.id.g14)).getText().toString()); // 801 learned
            assertEquals("3", ((TextView) page.getView().findViewById(R.id.g15)).getText().toString()); // of 801-803

            // The web page's poem class (bridge command 101434) opens under its title.
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            bridge.superCall(101434);
            ShadowLooper.idleMainLooper();
            ClassPoetParentFragment poems = (ClassPoetParentFragment) ActivityLauncher.getCurrentFragment();
            TextView count = poems.getView().findViewById(R.id.fm7);
            for (int i = 0; i < 1200 && count.getText().length() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("共2首诗", count.getText().toString());
            assertEquals("唐诗", ((TextView) poems.getView().findViewById(R.id.common_title_bar_text)).getText().toString());
            // it draws: its header, its tabs and its poems' rows show; back leaves it
            ShadowLooper.idleMainLooper();
            assertTrue(count.isShown() && count.getHeight() > 0);
            android.view.View tabs = poems.getView().findViewById(R.id.j9u);
            assertTrue(tabs.isShown() && tabs.getHeight() > 0);
            RecyclerView poemRows = ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView)
                    poems.getChildFragmentManager().getFragments().get(0).getView().findViewById(com.zaltatro.uilib.R.id.content)).getRefreshableView();
            android.view.View poem = poemRows.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(poem.isShown() && poem.getHeight() > 0 && poem.getHeight() < poemRows.getHeight());
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != poems);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** The mine tab's class entry opens the class page (it carries no colours: the class takes its cid's): its subjects' grid shows, each counting the videos its page holds; a subject's page shows its header, tabs and videos, a video opens the cartoon player, its tabs take taps; back leaves each. */
    @Test
    public void theMineTabsClassEntryOpensTheClassPage() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
            tabs.switchTab(4);
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            tabs.getCurrentFragment().getView().findViewById(R.id.category_entry).performClick();
            ShadowLooper.idleMainLooper();

            ClassSubCategoryActivity page = (ClassSubCategoryActivity) ActivityLauncher.getCurrentFragment();
            RecyclerView subjects = page.getView().findViewById(com.zaltatro.uilib.R.id.content);
            for (int i = 0; i < 1200 && subjects.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, subjects.getAdapter().getItemCount());
            ShadowLooper.idleMainLooper();
            android.view.View first = subjects.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(first.isShown() && first.getHeight() > 0); // the grid takes the page below the class's counts
            // each subject counts the videos its page holds: 认识颜色 804 (not learned), 认识动物 none
            String counted = ((TextView) first.findViewById(R.id.fm7)).getText().toString();
            assertEquals("0/1", counted);
            assertEquals("0/0", ((TextView) subjects.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fm7)).getText().toString());
            // class 19 takes the first palette: its light colour for the background, its medium one for the text
            int background = android.graphics.Color.parseColor(VideoCategoryAdapter.COLORS_LIGHT[0]);
            int text = android.graphics.Color.parseColor(VideoCategoryAdapter.COLORS_MEDIUM[0]);
            assertEquals(background, ((android.graphics.drawable.ColorDrawable) page.getView().findViewById(R.id.d_9).getBackground()).getColor());

            // a subject opens its page: its header, its three tabs and its videos' rows show
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            first.performClick();
            ShadowLooper.idleMainLooper();
            ClassVideoListParentFragment subject = (ClassVideoListParentFragment) ActivityLauncher.getCurrentFragment();
            RecyclerView videos = ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView)
                    ((ClassVideoListFragment) subject.getChildFragmentManager().getFragments().get(0)).getContent()).getRefreshableView();
            for (int i = 0; i < 1200 && videos.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            ShadowLooper.idleMainLooper();
            android.view.View name = subject.getView().findViewById(R.id.che);
            assertTrue(name.isShown() && name.getHeight() > 0);
            assertEquals(counted, ((TextView) subject.getView().findViewById(R.id.g10)).getText().toString());
            android.view.ViewGroup tabRow = (android.view.ViewGroup) ((android.view.ViewGroup) subject.getView().findViewById(R.id.j9u)).getChildAt(0);
            assertEquals(3, tabRow.getChildCount());
            assertTrue(tabRow.getChildAt(2).isShown() && tabRow.getChildAt(2).getRight() <= tabRow.getWidth() && tabRow.getChildAt(2).getWidth() > 0);
            android.view.View video = videos.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(video.isShown() && video.getHeight() > 0 && video.getHeight() < videos.getHeight());
            // the subject's page and its videos' rows keep the class's two colours
            assertEquals(background, ((android.graphics.drawable.ColorDrawable) subject.getView().findViewById(R.id.d_9).getBackground()).getColor());
            assertEquals(text, ((TextView) video.findViewById(com.zaltatro.uilib.R.id.title)).getCurrentTextColor());

            // a video opens the cartoon player on the subject's videos; back leaves the player, the subject and the class
            ReflectionHelpers.setStaticField(com.zaltatro.common.utils.DisplayUtil.class, "sLastClickTime", 0L);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            video.performClick();
            ShadowLooper.idleMainLooper();
            com.zaltatro.android.app.video.player.VideoPlayerActivity player = (com.zaltatro.android.app.video.player.VideoPlayerActivity)
                    main.get().getSupportFragmentManager().findFragmentByTag(com.zaltatro.android.app.video.player.VideoPlayerActivity.class.getName());
            android.view.View playerList = player.getView().findViewById(R.id.a0u);
            assertTrue(playerList.isShown() && playerList.getHeight() > 0);
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(!player.isAdded());
            assertEquals(subject, ActivityLauncher.getCurrentFragment());
            for (int tab = 1; tab <= 2; tab++) { // 待学习 and 已学习 take a tap and show themselves chosen
                tabRow.getChildAt(tab).performClick();
                ShadowLooper.idleMainLooper();
                assertTrue(tabRow.getChildAt(tab).isSelected() && !tabRow.getChildAt(0).isSelected());
            }
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertEquals(page, ActivityLauncher.getCurrentFragment());
            com.zaltatro.android.app.AppStart.pressBack(main.get());
            assertTrue(ActivityLauncher.getCurrentFragment() != page);
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** A class with no subjects yet shows its notice (the failure view, with its retry). */
    @Test
    public void aClassWithNoSubjectsShowsItsNotice() throws Exception {
        StubServer.start();
        ActivityController<MediaActivity> main = AppStart.mainScreen();
        try {
            ShadowLooper.idleMainLooper();
            android.os.Bundle args = new android.os.Bundle();
            args.putInt("category_id", 12); // no subjects
            args.putString("SUB_CATEGORY_TITILE", "音乐课堂");
            args.putString("BG_COLOR", "#FFA74F40");
            ActivityLauncher.startFragment(ClassSubCategoryActivity.class, args);
            ShadowLooper.idleMainLooper();
            android.view.View notice = ActivityLauncher.getCurrentFragment().getView().findViewById(R.id.d4j);
            for (int i = 0; i < 400 && !notice.isShown(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(notice.isShown());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
