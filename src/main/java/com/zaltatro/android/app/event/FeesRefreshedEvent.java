package com.zaltatro.android.app.event;

/** Posted by the main screen once the user's fee state (VIP, music package) has been refreshed. */
public class FeesRefreshedEvent {
}
