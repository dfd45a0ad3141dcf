package com.zaltatro.common.youngmode;

/**
 * Posted when the young mode state has changed.
 */
public class YoungModeEvent {
}
