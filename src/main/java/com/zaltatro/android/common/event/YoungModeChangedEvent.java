package com.zaltatro.android.common.event;

/**
 * The young mode was switched on or off.
 */
public class YoungModeChangedEvent {
}
