package com.zaltatro.android.app.event;

/**
 * The playback service is ready.
 */
public class PlayBackInitializedEvent {
}
