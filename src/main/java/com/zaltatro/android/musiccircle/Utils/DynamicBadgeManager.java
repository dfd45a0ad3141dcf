package com.zaltatro.android.musiccircle.Utils;

/**
 * The badge of the follow page's dynamics tab: the count of unread music-circle messages, and whether new
 * dynamics arrived in the follow flow.
 */
public class DynamicBadgeManager {

    private static final DynamicBadgeManager INSTANCE = new DynamicBadgeManager();

    private int unreadCount;
    private boolean hasNewDynamic;

    public static DynamicBadgeManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addUnread() {
        unreadCount++;
    }

    public synchronized boolean hasUnreadCount() {
        return unreadCount > 0;
    }

    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    public synchronized boolean hasNewDynamic() {
        return hasNewDynamic;
    }

    public synchronized void setHasNewDynamic(boolean hasNewDynamic) {
        this.hasNewDynamic = hasNewDynamic;
    }

    /** The follow page is shown in full: the unread messages count as seen. */
    public synchronized void onFollowModeEntered() {
        unreadCount = 0;
    }
}
