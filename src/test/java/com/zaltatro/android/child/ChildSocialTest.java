package com.zaltatro.android.child;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.video.home.GuestMineFragment;
import com.zaltatro.android.app.video.home.MyFansFragment;
import com.zaltatro.android.app.video.home.dynamic.MyDynamicFragment;
import com.zaltatro.android.child.content.city.CityOpusListFragment;
import com.zaltatro.android.child.content.follow.FollowOpusListFragment;
import com.zaltatro.android.child.ktv.fragment.ChildKtvPageFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.MainFragmentContainer;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.PermissionHandler;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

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

    static void waitFor(BooleanSupplier state) throws InterruptedException {
        for (int i = 0; i < 1200 && !state.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(state.getAsBoolean());
    }

    /** Taps a view as a child does: half a second after the last tap (the pages' tap guard). */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(DisplayUtil.class, "sLastClickTime", 0L);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static ActivityController<MediaActivity> signInAndOpenMainScreen(long userId) {
        StubServer.start();
        EnvironmentHelper.setUserId(userId);
        EnvironmentHelper.setLoggedIn(true);
        TaskGlobalVarManager.getInstance().setTaskGlobal(null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHandler.permissions);
        ActivityController<MediaActivity> main = Robolectric.buildActivity(MediaActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    static RecyclerView list(Fragment page) {
        return ((com.zaltatro.android.app.video.base.RecyclerViewPullToRefreshView) page.getView()
                .findViewById(R.id.content)).getRefreshableView();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Lily's mine tab shows her fans, follows and works; her fans list names Mia and Tom (whom she follows back);
     * Mia's page, opened from the list, takes a follow and an unfollow, its fans count following each.
     */
    @Test
    public void minePageListsFansAndFollowsAndAGuestPageFollows() throws Exception {
        ActivityController<MediaActivity> main = signInAndOpenMainScreen(9101L);
        try {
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
            tap(follow);
            waitFor(() -> "已关注".equals(follow.getText().toString()));
            assertEquals("1", guestFans.getText().toString());
            tap(follow);
            waitFor(() -> "+ 关注".equals(follow.getText().toString()));
            assertEquals("0", guestFans.getText().toString());
        } finally {
            main.pause().stop().destroy();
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
        } finally {
            main.pause().stop().destroy();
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
}
