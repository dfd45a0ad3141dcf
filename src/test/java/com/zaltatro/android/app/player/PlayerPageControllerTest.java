/*
 * Attaches a player fragment to a host activity and checks the layout of its page controller. The
 * view pager sits two levels under the page's root view, holds three pages, and opens on the
 * centre one. The test then registers itself on the default EventBus and clicks the picture
 * switcher once in each cache mode. It records the type of each player event that is posted.
 * tearDown unregisters it and resets the static cache state that the clicks depend on.
 */
package com.zaltatro.android.app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.zaltatro.android.app.player.cache.PlayerCachePool;
import com.zaltatro.android.app.player.event.PlayerEvent;
import com.zaltatro.android.common.delegate.DelegateActivity;
import com.zaltatro.common.app.KGCommonApplication;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The player page lays out its three pages on the centre one; a click on the picture switches lyric and picture. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPageControllerTest {
    /**
     * The type of each PlayerEvent that the EventBus delivers to onEvent, in order.
     */
    private final List<Short> posted = new ArrayList<>();

    public void onEvent(PlayerEvent event) {
        posted.add(event.type);
    }

    @After
    public void tearDown() {
        // Unregisters and resets the static PlayerCachePool mode, so the next test does not start
        // in the mode this test left.
        EventBus.getDefault().unregister(this);
        PlayerCachePool.reset();
        PlayerCachePool.currentMode = 0;
    }

    @Test
    public void pageShowsCentrePageAndPictureClickSwitchesView() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the common application for this application context before any activity is
        // built.
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        DelegateActivity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        PlayerFragment page = new PlayerFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

        PlayerPageController controller = page.getPageController();
        assertSame(page.getView(), controller.getViewPager().getParent().getParent());
        // Three pages, with the current item at index 1, the centre page.
        assertEquals(3, controller.getViewPager().getAdapter().getCount());
        assertEquals(1, controller.getViewPager().getCurrentItem());

        EventBus.getDefault().register(this);
        // With mode 2 the click posts event type 49; with mode 1 it posts 48. Exactly these two
        // events are expected, in that order.
        PlayerCachePool.currentMode = 2;
        controller.getCenterLayout().getPhotoSwitcher().performClick();
        PlayerCachePool.currentMode = 1;
        controller.getCenterLayout().getPhotoSwitcher().performClick();
        assertEquals(2, posted.size());
        assertEquals(49, (short) posted.get(0));
        assertEquals(48, (short) posted.get(1));
        host.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
    }
}
