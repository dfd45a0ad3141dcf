package com.zaltatro.android.userCenter.guesthead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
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

/** A tap on a commenter's name opens the user's page, whose works section lists the works the server holds for them. */
@RunWith(RobolectricTestRunner.class)
public class GuestOpusSectionTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    @Test
    public void aCommentersPageListsTheirWorks() throws Exception {
        StubServer.start();
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        EnvironmentHelper.setUserData(user);
        Robolectric.buildActivity(ViewPagerFrameworkDelegateTest.TabHost.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", "A1B2C3").put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        CommentsFragment comments = (CommentsFragment) ActivityLauncher.getCurrentFragment();
        for (int i = 0; i < 50 && comments.getAdapter().getCount() < 9; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View row = comments.getAdapter().getView(1, null, new FrameLayout(comments.getContext()));
        row.findViewById(R.id.e6j).performClick();
        ShadowLooper.idleMainLooper();

        AbsFrameworkFragment page = ActivityLauncher.getCurrentFragment();
        assertTrue(page instanceof NewestUserCenterMainFragment);
        View section = ((ViewGroup) page.getView().findViewById(R.id.ik3).getParent());
        for (int i = 0; i < 250 && section.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, section.getVisibility());
        assertEquals("3", ((TextView) page.getView().findViewById(R.id.ik1)).getText().toString());
        ViewGroup cards = (ViewGroup) page.getView().findViewById(R.id.ik3);
        // no drafts here: the drafts card stays hidden, the first two works show
        assertEquals(View.GONE, cards.getChildAt(0).getVisibility());
        assertEquals("Little star", ((TextView) cards.getChildAt(1).findViewById(R.id.ikc)).getText().toString());
        assertEquals("Rain song", ((TextView) cards.getChildAt(2).findViewById(R.id.ikc)).getText().toString());
    }
}
