package com.zaltatro.android.musiccircle.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.musiccircle.bean.DynamicEntity;
import com.zaltatro.android.musiccircle.nearby.MusicZoneBaseFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.ViewPagerFrameworkDelegateTest;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** A song's comments page's more button opens the music circle, whose tabs list the dynamics the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MusicZoneMainFragmentTest {

    @After
    public void signOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    private static int awaitRows(ListView list, int rows) throws InterruptedException {
        for (int i = 0; i < 50 && list.getAdapter().getCount() - list.getHeaderViewsCount() < rows; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** Signs a user in, opens a song's comments over a main screen and taps its more button: the circle opens. */
    private static MusicZoneMainFragment openCircle() throws Exception {
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        StubServer.start();
        Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();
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

    @Test
    public void theCommentsMoreButtonOpensTheCircleWhoseTabsListTheServersDynamics() throws Exception {
        AbsFrameworkFragment page = openCircle();

        MusicZoneBaseFragment recommend = (MusicZoneBaseFragment) ((MusicZoneMainFragment) page).getSwipeDelegate().getPages().getFragments().get(0);
        // the three dynamics held there, after those users posted (newest first)
        int rows = awaitRows(recommend.getListView(), 3);
        DynamicEntity first = (DynamicEntity) recommend.getListView().getItemAtPosition(recommend.getListView().getHeaderViewsCount() + rows - 3);
        assertEquals("Lily", first.userName);
        assertEquals("Sang the rain song today", first.getContentStr());

        ((MusicZoneMainFragment) page).setSwipePage(1);
        ShadowLooper.idleMainLooper();
        MusicZoneBaseFragment follow = (MusicZoneBaseFragment) ((MusicZoneMainFragment) page).getSwipeDelegate().getPages().getFragments().get(1);
        // only the dynamics of the users every user follows here
        assertEquals(2, awaitRows(follow.getListView(), 2));
    }

    @Test
    public void aDynamicWrittenFromThePublishButtonIsPostedAndListedFirst() throws Exception {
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
        ((android.widget.EditText) writer.getView().findViewById(R.id.dynamic_input_text)).setText("We sang at the park");
        writer.getView().findViewById(R.id.dynamic_input_send).performClick();

        assertEquals(before + 1, awaitRows(recommend.getListView(), before + 1));
        DynamicEntity posted = (DynamicEntity) recommend.getListView().getItemAtPosition(recommend.getListView().getHeaderViewsCount());
        assertEquals("We sang at the park", posted.getContentStr());
    }
}
