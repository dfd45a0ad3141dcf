package com.zaltatro.android.app.lockscreen;

/** Asks the main screen to take the lock screen's notification down. */
public class LockScreenNotificationCancelEvent {
}
