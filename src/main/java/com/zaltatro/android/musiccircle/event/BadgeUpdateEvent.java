package com.zaltatro.android.musiccircle.event;

/** The music circle's badge counts changed (DynamicBadgeManager). */
public class BadgeUpdateEvent {
}
