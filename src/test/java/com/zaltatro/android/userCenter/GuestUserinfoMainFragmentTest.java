/*
 * Reaches GuestUserinfoMainFragment the way a user would. A user is set as signed in,
 * MediaActivity is started, a song's comments are opened through NavigationUtils and loaded from
 * the stub server, and the name view on the comment row at adapter position 1 is clicked. The
 * helper openCommentersGuestPage is public and static because GuestHeadCardsTest reuses it to
 * reach the user centre. After each navigation the main looper is idled, so queued fragment work
 * runs before ActivityLauncher.getCurrentFragment is read. The @After method releases
 * ChildModeManager and puts an empty UserData in place of the signed-in one.
 */
package com.zaltatro.android.userCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.common.comment.CommentsFragment;
import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.newest.NewestUserCenterMainFragment;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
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

/** A tap on a commenter's name opens the commenter's guest page, which shows the user and leads to their centre. */
@RunWith(RobolectricTestRunner.class)
public class GuestUserinfoMainFragmentTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    /** Signs in, opens a song's comments and taps the first commenter's name (user 2001, Mia); waits for the page. */
    public static GuestUserinfoMainFragment openCommentersGuestPage() throws Exception {
        StubServer.start();
        UserData user = new UserData();
        user.setUserid(7);
        user.setNickName("Kiki");
        // User 7 is the signed-in viewer, not the commenter: the page that opens later belongs to
        // user 2001.
        EnvironmentHelper.setUserData(user);
        Robolectric.buildActivity(com.zaltatro.android.app.MediaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        NavigationUtils.startCommentRelated(null, new JSONObject()
                .put("request_hash", "A1B2C3").put("request_children_name", "Twinkle"), "web");
        ShadowLooper.idleMainLooper();
        CommentsFragment comments = (CommentsFragment) ActivityLauncher.getCurrentFragment();
        // This polls at most 50 × 100 ms = 5 s for 9 or more rows. The count is never asserted, so
        // a short list shows up only as a later failure.
        for (int i = 0; i < 50 && comments.getAdapter().getCount() < 9; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // The row at position 1 is built directly through getView on a throwaway FrameLayout, so
        // no laid-out list is needed.
        View row = comments.getAdapter().getView(1, null, new FrameLayout(comments.getContext()));
        row.findViewById(R.id.e6j).performClick();
        ShadowLooper.idleMainLooper();
        GuestUserinfoMainFragment page = (GuestUserinfoMainFragment) ActivityLauncher.getCurrentFragment();
        View failView = page.getView().findViewById(R.id.d4j);
        TextView name = (TextView) page.getView().findViewById(R.id.e7a);
        // This waits at most 250 × 20 ms = 5 s for either the name to fill or the d4j view to
        // show. The helper returns in either case and leaves it to the caller to check which
        // happened.
        for (int i = 0; i < 250 && name.length() == 0 && failView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return page;
    }

    @Test
    public void aCommentersGuestPageShowsThemAndOpensTheirCentre() throws Exception {
        GuestUserinfoMainFragment page = openCommentersGuestPage();
        assertEquals("Mia", ((TextView) page.getView().findViewById(R.id.e7a)).getText().toString());
        assertEquals(View.GONE, page.getView().findViewById(R.id.c5t).getVisibility());

        // The centre opened from the guest page is for the commenter, id 2001, not for the
        // signed-in user 7.
        page.getView().findViewById(R.id.bsr).performClick();
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment centre = ActivityLauncher.getCurrentFragment();
        assertTrue(centre instanceof NewestUserCenterMainFragment);
        assertEquals(2001L, ((NewestUserCenterMainFragment) centre).getUserId());
    }

    /** A guest page opened without a user (no id) closes again, and the app goes on. */
    @Test
    public void aGuestPageWithoutAUserCloses() {
        StubServer.start();
        Robolectric.buildActivity(com.zaltatro.android.app.MediaActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The empty Bundle carries no user id. One idle is enough for the page to be gone again.
        ActivityLauncher.startFragment(GuestUserinfoMainFragment.class, new android.os.Bundle());
        ShadowLooper.idleMainLooper();
        assertTrue(!(ActivityLauncher.getCurrentFragment() instanceof GuestUserinfoMainFragment));
    }
}
