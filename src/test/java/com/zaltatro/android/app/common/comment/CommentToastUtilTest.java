/*
 * Exercises the two login checks in CommentToastUtil against a Robolectric application. Signed
 * out, checkNeedLogin returns true and posts a toast with the given string resource; signed in,
 * checkLogin returns false and posts none. The login flag is shared state in EnvironmentHelper, so
 * each test sets it and the After hook resets it.
 */
package com.zaltatro.android.app.common.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The comment actions' login gate: signed out the action stops with its tip; signed in it goes on silently. */
@RunWith(RobolectricTestRunner.class)
public class CommentToastUtilTest {

    private Application app;

    @Before
    public void attachApp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric creates a new application object for each test, so the common context is
        // attached again only when it points at a different one.
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
    }

    @After
    public void signOut() {
        EnvironmentHelper.setLoggedIn(false);
    }

    @Test
    public void signedOutStopsTheActionWithItsTip() {
        EnvironmentHelper.setLoggedIn(false);
        assertTrue(CommentToastUtil.checkNeedLogin(app, com.zaltatro.common.R.string.comment_login_before_replying, ""));
        // Idling the main looper runs any work posted to it, so a queued toast becomes visible to
        // ShadowToast.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(com.zaltatro.common.R.string.comment_login_before_replying),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedInGoesOnWithoutATip() {
        EnvironmentHelper.setLoggedIn(true);
        assertFalse(CommentToastUtil.checkLogin(app, com.zaltatro.common.R.string.comment_login_before_copy, ""));
        ShadowLooper.idleMainLooper();
        // Null works here because Robolectric clears the recorded toasts between tests.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
