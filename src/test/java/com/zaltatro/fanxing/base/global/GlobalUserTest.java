/*
 * Checks that GlobalUser.login turns login broadcasts into EventBus events: one success event per
 * login even when the success broadcast comes twice, and one failure event for the failure
 * broadcast. A Listener is registered on the default EventBus before each test and removed after
 * it.
 */
package com.zaltatro.fanxing.base.global;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.fanxing.base.entity.LoginFailEvent;
import com.zaltatro.fanxing.base.entity.LoginSuccessEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import de.greenrobot.event.EventBus;

/** The live pages' login tells them its outcome (the video upload page waits on it). */
@RunWith(RobolectricTestRunner.class)
public class GlobalUserTest {

    /**
     * Counts events by type; EventBus calls whichever onEvent overload matches the posted class.
     */
    public static class Listener {
        int successes;
        int failures;

        public void onEvent(LoginSuccessEvent event) {
            successes++;
        }

        public void onEvent(LoginFailEvent event) {
            failures++;
        }
    }

    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null).onCreate();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
    }

    @Test
    public void loginResultIsPostedOnceAndFailureToo() {
        GlobalUser.login(RuntimeEnvironment.getApplication());
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_login_success"));
        // Broadcasts are delivered on the main looper, so it is idled after each send before
        // counting.
        ShadowLooper.idleMainLooper();
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.user_login_success"));
        ShadowLooper.idleMainLooper();
        // The second success broadcast for the same login posted nothing more.
        assertEquals(1, listener.successes);

        // The failure is checked after a login call of its own.
        GlobalUser.login(RuntimeEnvironment.getApplication());
        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.login_faild"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, listener.failures);
    }
}
