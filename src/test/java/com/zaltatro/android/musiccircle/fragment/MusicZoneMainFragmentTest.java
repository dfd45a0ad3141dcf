package com.zaltatro.android.musiccircle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.bean.MusicZoneBean;
import com.zaltatro.android.musiccircle.nearby.MusicZoneBaseFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A song's comments page's more button opens the music circle, whose tabs list the dynamics the server holds as cards. */
@RunWith(RobolectricTestRunner.class)
public class MusicZoneMainFragmentTest {

    private org.robolectric.android.controller.ActivityController<com.zaltatro.android.app.MediaActivity> main;

    @After
    public void signOut() {
        EnvironmentHelper.setUserData(new UserData());
        EnvironmentHelper.setLoggedIn(false);
        com.zaltatro.android.app.AppStart.close(main);
    }

    /** The rows that share a song (held ones), after the dynamics that users posted here (which share none). */
    private static int heldRows(ListView list) {
        int held = 0;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            MusicZoneBean bean = (MusicZoneBean) list.getItemAtPosition(i);
            held += bean.song != null && !android.text.TextUtils.isEmpty(bean.song.getSongName()) ? 1 : 0;
        }
        return held;
    }

    private static int awaitRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 50 && list.getAdapter().getCount() - list.getHeaderViewsCount() < rows; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Starts the app, signs a user in, opens a song's comments and taps its more button: the circle opens. */
    private MusicZoneMainFragment openCircle() throws Exception {
        main = com.zaltatro.android.app.AppStart.withTheServer();
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        EnvironmentHelper.setLoggedIn(true);
        com.zaltatro.framework.setting.preferences.AppSettings.getInstance().setBabyInfoPromptTime(System.currentTimeMillis());
        NavigationUtils.startCommentRelated(null, new JSONObject().put("request_hash", "A1B2C3")
                .put("request_children_name", "Twinkle").put("cmt_code_generator", "fc4be23b4e972707f36b8a828a93ba8a"), "web");
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment comments = ActivityLauncher.getCurrentFragment();
        assertTrue(comments instanceof CommentsFragment);

        comments.getView().findViewById(R.id.bew).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof MusicZoneMainFragment);
        return (MusicZoneMainFragment) page;
    }

    /** The recommend tab's cards (MusicZoneAdapter): a card's words open the dynamic's page, which back leaves. */
    @Test
    public void theCommentsMoreButtonOpensTheCircleWhoseTabsListTheServersDynamics() throws Exception {
        AbsFrameworkFragment page = openCircle();

        MusicZoneBaseFragment recommend = (MusicZoneBaseFragment) ((MusicZoneMainFragment) page).getSwipeDelegate().getPages().getFragments().get(0);
        // the three dynamics held there, each sharing a song
        ListView list = recommend.getListView();
        int posted = awaitRows(list, 3) - 3; // the dynamics posted here (by another test) stand first
        assertEquals(3, heldRows(list));
        MusicZoneBean first = (MusicZoneBean) list.getItemAtPosition(list.getHeaderViewsCount() + posted);
        assertEquals("Lily", first.userName);
        assertEquals("两只老虎", first.song.getSongName());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        android.view.View card = list.getChildAt(list.getHeaderViewsCount() + posted - list.getFirstVisiblePosition());
        assertEquals("12", ((android.widget.TextView) card.findViewById(R.id.hk1)).getText().toString());
        card.findViewById(R.id.hkc).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment detail = ActivityLauncher.getCurrentFragment();
        assertTrue(detail instanceof MusicZoneDetailMainFragment);
        assertEquals("Sang the rain song today", ((android.widget.TextView) detail.getView().findViewById(R.id.mz_detail_reason)).getText().toString());
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MusicZoneMainFragment);

        // the card's play-count strip plays the card's song (the list laid out tall again, the posted cards above it)
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        card = list.getChildAt(list.getHeaderViewsCount() + posted - list.getFirstVisiblePosition());
        card.findViewById(R.id.hk7).performClick();
        assertEquals(first.song.getHashValue(), com.zaltatro.framework.service.util.PlaybackServiceUtil.getCurrentHashvalue());
        // the writer's avatar opens the writer's page, which the user info names
        card.findViewById(R.id.gq4).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment writer = ActivityLauncher.getCurrentFragment();
        assertTrue(writer instanceof com.zaltatro.android.userCenter.GuestUserinfoMainFragment);
        android.widget.TextView name = (android.widget.TextView) writer.getView().findViewById(R.id.e7a);
        android.widget.TextView grade = (android.widget.TextView) writer.getView().findViewById(R.id.e5w);
        for (int i = 0; i < 250 && (name.length() == 0 || grade.length() == 0); i++) { // the writer's info and grade come
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Lily", name.getText().toString());
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MusicZoneMainFragment);

        ((MusicZoneMainFragment) page).setSwipePage(1);
        ShadowLooper.idleMainLooper();
        MusicZoneBaseFragment follow = (MusicZoneBaseFragment) ((MusicZoneMainFragment) page).getSwipeDelegate().getPages().getFragments().get(1);
        // only the dynamics of the users every user follows here
        awaitRows(follow.getListView(), 2);
        assertEquals(2, heldRows(follow.getListView()));
    }

    /**
     * The post is kept by the server (its own list names it first) and shows where the poster finds it: first on the
     * recommend tab and the poster's follow tab, under its words; the poster's own mine page's 动态, which lists works, shows none.
     */
    @Test
    public void aDynamicWrittenFromThePublishButtonIsPostedAndKept() throws Exception {
        MusicZoneMainFragment circle = openCircle();
        MusicZoneBaseFragment recommend = (MusicZoneBaseFragment) circle.getSwipeDelegate().getPages().getFragments().get(0);
        int before = awaitRows(recommend.getListView(), 3);

        circle.getView().findViewById(R.id.au_).performClick();
        ShadowLooper.idleMainLooper();
        // the publish options: text
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.kjy).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment writer = ActivityLauncher.getCurrentFragment();
        assertTrue(writer instanceof MusicZoneDynamicFragment);
        android.view.View send = writer.getView().findViewById(R.id.dynamic_input_send);
        assertTrue(send.isShown() && send.getWidth() > 0 && send.getBackground() != null); // the send button draws (its word is blank)
        ((android.widget.EditText) writer.getView().findViewById(R.id.dynamic_input_text)).setText("We sang at the park");
        send.performClick();

        String kept = "";
        for (int i = 0; i < 50 && !kept.contains("We sang at the park"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            kept = new String(new java.net.URL(StubServer.start().baseUrl() + "/v1/musiczone/dynamics").openStream().readAllBytes(), "UTF-8");
        }
        assertTrue(kept.indexOf("We sang at the park") < kept.indexOf("Sang the rain song today"));
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MusicZoneMainFragment); // the post closed the writer
        ListView list = recommend.getListView();
        assertEquals(before + 1, awaitRows(list, before + 1));
        assertEquals("We sang at the park", ((MusicZoneBean) list.getItemAtPosition(list.getHeaderViewsCount())).recommendReason);
        assertEquals("user7", ((MusicZoneBean) list.getItemAtPosition(list.getHeaderViewsCount())).userName); // the account's name
        circle.setSwipePage(1);
        ShadowLooper.idleMainLooper();
        MusicZoneBaseFragment follow = (MusicZoneBaseFragment) circle.getSwipeDelegate().getPages().getFragments().get(1);
        awaitRows(follow.getListView(), 3); // the two followed writers' and the poster's own
        assertEquals("We sang at the park", ((MusicZoneBean) follow.getListView().getItemAtPosition(follow.getListView().getHeaderViewsCount())).recommendReason);

        com.zaltatro.android.app.AppStart.pressBack(main.get());
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        com.zaltatro.common.base.MainFragmentContainer tabs = main.get().getDelegate().getContainer();
        tabs.switchTab(4);
        com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment dynamics = org.robolectric.util.ReflectionHelpers
                .getField(tabs.getCurrentFragment(), "dynamicFragment");
        for (int i = 0; i < 100 && (dynamics.getView() == null || !dynamics.getRefreshView().isShown()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(dynamics.getRefreshView().isShown()); // its empty note, no row "我唱的歌得了评级D"
        assertEquals(0, rows(dynamics));
    }

    /** The title bar's menu: its message-list item opens the circle's messages, which back leaves. */
    @Test
    public void theMenusMessageListItemOpensTheMessages() throws Exception {
        MusicZoneMainFragment circle = openCircle();
        circle.getView().findViewById(R.id.common_title_bar_btn_menu).performClick();
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        org.robolectric.Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.bcz));
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MZMessageFragment);
        com.zaltatro.android.app.AppStart.pressBack(main.get());
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof MusicZoneMainFragment);
    }

    private static int rows(android.support.v4.app.Fragment page) {
        return ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) page.getView().findViewById(R.id.content))
                .getRefreshableView().getAdapter().getItemCount();
    }
}
