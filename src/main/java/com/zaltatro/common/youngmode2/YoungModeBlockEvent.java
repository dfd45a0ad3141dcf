package com.zaltatro.common.youngmode2;

/**
 * Posted when young mode blocks what the child asked for.
 */
public class YoungModeBlockEvent {
}
