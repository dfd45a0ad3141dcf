/*
 * Checks LoginChecker in both login states, which are set through EnvironmentHelper. When signed
 * out, the static check returns false and the instance check does not run the callback. When
 * signed in, checkLogin returns true and the callback runs once. The state is reset to signed out
 * after each test.
 */
package com.zaltatro.android.netmusic.musicstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginCheckerTest {

    /**
     * The login state is global, so it is reset after each test to keep later tests from starting
     * signed in.
     */
    @After
    public void signOut() {
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void aSignedOutUserIsHeldBackAndASignedInUserGoesStraightOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback count its runs, since it can only
        // capture effectively final locals.
        final int[] runs = new int[1];
        LoginChecker.Callback action = new LoginChecker.Callback() {
            @Override
            public void onLoggedIn() {
                runs[0]++;
            }
        };

        EnvironmentHelper.setLoggedIn(false);
        assertFalse(LoginChecker.check(activity));
        new LoginChecker().check(activity, action);
        // While signed out, the callback has not run by the time check returns.
        assertEquals(0, runs[0]);

        EnvironmentHelper.setLoggedIn(true);
        assertTrue(LoginChecker.checkLogin(activity));
        new LoginChecker().check(activity, action);
        // While signed in, the callback has already run when check returns, with no looper idle in
        // between, so it runs during the call.
        assertEquals(1, runs[0]);
    }
}
