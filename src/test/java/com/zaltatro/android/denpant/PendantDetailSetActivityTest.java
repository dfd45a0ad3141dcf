/*
 * Starts the stub server and a signed-in user, opens the user info activity, taps the cc5 row and
 * checks the intent it started: it must name the pendant page with is_self true, and that page
 * must set up without finishing. The After method resets the shared user id and login flag so
 * later tests start signed out.
 */
package com.zaltatro.android.denpant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaltatro.android.child.R;
import com.zaltatro.android.useraccount.ModifyUserInfoActivity;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.StubServer;

/** On the user info page, a signed-in user's tap on the avatar row opens the avatar pendant page. */
@RunWith(RobolectricTestRunner.class)
public class PendantDetailSetActivityTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserId(0);
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void theAvatarRowOpensThePendantPage() {
        StubServer.start();
        EnvironmentHelper.setUserId(5L);
        EnvironmentHelper.setLoggedIn(true);
        ModifyUserInfoActivity info = Robolectric.buildActivity(ModifyUserInfoActivity.class).setup().get();
        // Runs the work the page posted to the main looper during setup before the row is tapped.
        ShadowLooper.idleMainLooper();
        info.findViewById(R.id.cc5).performClick();

        Intent pendant = shadowOf(info).getNextStartedActivity();
        assertEquals(PendantDetailSetActivity.class.getName(), pendant.getComponent().getClassName());
        assertEquals(true, pendant.getBooleanExtra("is_self", false));
        // The captured intent launches the page, so the page reads exactly the extras the info
        // page put in.
        PendantDetailSetActivity page = Robolectric.buildActivity(PendantDetailSetActivity.class, pendant).setup().get();
        assertFalse(page.isFinishing());
    }
}
