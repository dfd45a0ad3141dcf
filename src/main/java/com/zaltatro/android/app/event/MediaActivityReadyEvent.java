package com.zaltatro.android.app.event;

/** Posted by the main screen once it is set up, for what waits on it. */
public class MediaActivityReadyEvent {
}
