package com.zaltatro.android.app.lockscreen;

/** Posted when the lock screen page pauses (it goes behind the keyguard or another page). */
public class LockScreenPauseEvent {
}
