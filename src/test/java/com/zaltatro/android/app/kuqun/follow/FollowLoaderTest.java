/*
 * Signs a user in by setting user id 42 and the logged-in flag, then calls
 * FollowLoader.loadFollowList twice with the same callback. The first call must deliver hasData
 * true and two rooms, the first with the expected nickname, within up to 300 rounds of 10 ms. The
 * second call, made straight after, must not reach the callback within 200 ms. The teardown
 * restores an empty UserData and the logged-out flag.
 */
package com.zaltatro.android.app.kuqun.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.kuqun.follow.MiniChildBean2;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.useraccount.entity.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import server.StubServer;

/** The mine page's kuqun entry: a signed-in user's followed live rooms are loaded, at most once a minute. */
@RunWith(RobolectricTestRunner.class)
public class FollowLoaderTest {

    @After
    public void signOut() {
        EnvironmentHelper.setUserData(new UserData());
        SettingsManager.getInstance().setLoggedIn(false);
    }

    @Test
    public void followedLiveRoomsLoadOnceAMinute() throws Exception {
        // The stub is started before any load so the loader's requests are answered by it.
        StubServer.start();
        UserData user = new UserData();
        user.setUserid(42);
        EnvironmentHelper.setUserData(user);
        SettingsManager.getInstance().setLoggedIn(true);
        // An AtomicReference carries the list out of the callback, and null marks that no delivery
        // has happened yet.
        final AtomicReference<List<MiniChildBean2>> rooms = new AtomicReference<>();
        FollowCallback callback = new FollowCallback() {
            @Override
            public void onFollowData(boolean hasData, List<MiniChildBean2> items) {
                // An assertion failing inside the callback may be thrown on whatever thread
                // delivers it; the size check below also catches a missing delivery.
                assertTrue(hasData);
                rooms.set(items);
            }
        };
        FollowLoader loader = new FollowLoader();
        loader.loadFollowList(callback);
        // Each round idles the main looper so a delivery posted there can run.
        for (int i = 0; i < 300 && rooms.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, rooms.get().size());
        assertEquals("小星星合唱团", rooms.get().get(0).nickName);

        // Cleared to null so that any second delivery would show up.
        rooms.set(null);
        loader.loadFollowList(callback);
        // A fixed 200 ms wait, then one idle, gives a second delivery the chance to arrive before
        // its absence is asserted.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertNull(rooms.get());
    }
}
