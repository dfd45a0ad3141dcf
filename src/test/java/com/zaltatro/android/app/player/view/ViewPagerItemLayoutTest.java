/*
 * Checks how a tap on a player page's picture area depends on the avatar mode held in the static
 * PlayerCachePool. The test registers itself on the default EventBus so that onEvent records the
 * type of each posted PlayerEvent, and tap sends a down/up pair and drains the main looper before
 * each assertion. tearDown unregisters the test and resets the pool, so the mode and lyric type
 * set here do not reach other tests.
 */
package com.zaltatro.android.app.player.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.app.player.helper.PlayerAvatarEnums.AvatarMode;
import com.zaltatro.android.child.R;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** A tap on the player page's picture: in album mode it turns to the singer's picture, with no picture it opens the lyric. */
@RunWith(RobolectricTestRunner.class)
public class ViewPagerItemLayoutTest {
    /**
     * Types of the PlayerEvents received while registered, in order of arrival; the second tap
     * reads index 0, so the first tap must post none.
     */
    private final List<Short> posted = new ArrayList<>();

    /**
     * The default EventBus calls this public onEvent for each PlayerEvent posted while the test is
     * registered.
     */
    public void onEvent(PlayerEvent event) {
        posted.add(event.type);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // The mode and lyricType set below live in static state, so they are reset after each
        // test.
        PlayerCachePool.reset();
    }

    @Test
    public void tapOnPictureSwitchesModeOrOpensLyric() {
        ViewPagerItemLayout page = new ViewPagerItemLayout(RuntimeEnvironment.getApplication());
        View albumArea = page.findViewById(R.id.coy);
        // Registration comes after the page is built, so events posted while it is built are not
        // recorded.
        EventBus.getDefault().register(this);

        PlayerCachePool.setMode(AvatarMode.Album);
        tap(albumArea);
        // A tap in Album mode changes the shared mode to FullScreen without posting any event.
        assertEquals(AvatarMode.FullScreen, PlayerCachePool.getAvatarMode());
        assertEquals(0, posted.size());

        PlayerCachePool.setMode(AvatarMode.None);
        // With mode None and lyricType 1, the tap leaves the mode as it was and posts one event,
        // whose type must be 48.
        PlayerCachePool.lyricType = 1;
        tap(albumArea);
        assertEquals(AvatarMode.None, PlayerCachePool.getAvatarMode());
        assertEquals(Short.valueOf((short) 48), posted.get(0));
    }

    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t so they form one gesture, and the up is stamped 50 ms
        // later, well short of a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // Android posts the click to the view's queue on ACTION_UP instead of running it at once,
        // so without this idle the assertions would run before the tap is handled.
        ShadowLooper.idleMainLooper();
    }
}
