package com.zaltatro.android.musiccircle.event;

/** The music circle's badges are to be shown again from DynamicBadgeManager's counts. */
public class BadgeRefreshEvent {
}
