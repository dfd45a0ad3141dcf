/*
 * Follows a commenter from their guest page into their user centre and checks the head card. The
 * guest page comes from a helper in another test class, and a tap on R.id.bsr opens the centre,
 * which becomes the launcher's current fragment. The test polls until the name view has text, then
 * checks the name prefix and the count in R.id.e62. A tap on R.id.e63 opens the fans page.
 */
package com.zaltatro.android.userCenter.newest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.userCenter.GuestUserinfoMainFragment;
import com.zaltatro.android.userCenter.GuestUserinfoMainFragmentTest;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A commenter's centre, opened from their guest page, shows its head card with the user and their counts once their info comes; the fans count opens their fans. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreHeadTest {

    @After
    public void releaseTheKidsModeManagerAndSignOut() {
        // The kids-mode manager is a singleton, so it is released and the user data is replaced
        // with an empty UserData; otherwise the next test would start signed in.
        com.zaltatro.android.child.ChildModeManager.getInstance().release();
        EnvironmentHelper.setUserData(new UserData());
    }

    @Test
    public void theCentreShowsTheUsersHead() throws Exception {
        // The shared helper opens the commenter's guest page that the rest of this test starts
        // from.
        GuestUserinfoMainFragment guest = GuestUserinfoMainFragmentTest.openCommentersGuestPage();
        guest.getView().findViewById(R.id.bsr).performClick();
        // The tap's navigation is queued, so the main looper is idled before the current fragment
        // is read.
        ShadowLooper.idleMainLooper();
        AbsFrameworkFragment centre = ActivityLauncher.getCurrentFragment();
        assertTrue(centre instanceof NewestUserCenterMainFragment);
        TextView name = (TextView) centre.getView().findViewById(R.id.e7a);
        // The loop polls up to 250 times at 20 ms each, about five seconds, until the name view is
        // no longer empty.
        for (int i = 0; i < 250 && name.length() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The actual text is passed as the failure message, and the check is a prefix match
        // because more can follow the name.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Mia"));
        assertEquals("6", ((TextView) centre.getView().findViewById(R.id.e62)).getText().toString());

        // the fans count opens the user's fans
        centre.getView().findViewById(R.id.e63).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityLauncher.getCurrentFragment() instanceof com.zaltatro.android.app.video.home.MyFansFragment);
    }
}
