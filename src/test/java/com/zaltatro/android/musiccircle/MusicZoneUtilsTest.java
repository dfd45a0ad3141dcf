/*
 * Fires three music-circle notifications through MusicZoneUtils. It checks the DynamicBadgeManager
 * singleton's unread count and new-dynamic flag, and that each call posts a BadgeUpdateEvent on
 * the default EventBus. The teardown clears the singleton so later tests see no badge.
 */
package com.zaltatro.android.musiccircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaltatro.android.musiccircle.Utils.DynamicBadgeManager;
import com.zaltatro.android.musiccircle.event.BadgeUpdateEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import de.greenrobot.event.EventBus;

/** The message centre's music-circle messages reach the follow page's badge. */
@RunWith(RobolectricTestRunner.class)
public class MusicZoneUtilsTest {

    /**
     * Public, with a public onEvent method, the form greenrobot EventBus finds by reflection on
     * register.
     */
    public static class BadgeListener {
        int updates;

        public void onEvent(BadgeUpdateEvent event) {
            updates++;
        }
    }

    private final BadgeListener listener = new BadgeListener();

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        DynamicBadgeManager.getInstance().onFollowModeEntered();
        DynamicBadgeManager.getInstance().setHasNewDynamic(false);
    }

    @Test
    public void messagesCountOnTheBadgeUntilTheFollowPageIsSeen() {
        EventBus.getDefault().register(listener);
        MusicZoneUtils.notifyCommentMsg();
        MusicZoneUtils.notifyMusicHubMsg();
        MusicZoneUtils.notifyFlowMsg();

        DynamicBadgeManager badge = DynamicBadgeManager.getInstance();
        // Three calls raise the count by two, so one of them adds no unread count, though all
        // three post an update event.
        assertEquals(2, badge.getUnreadCount());
        assertTrue(badge.hasNewDynamic());
        assertEquals(3, listener.updates);

        badge.onFollowModeEntered();
        assertFalse(badge.hasUnreadCount());
    }
}
