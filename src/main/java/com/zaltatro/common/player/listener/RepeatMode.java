package com.zaltatro.common.player.listener;

/**
 * The repeat mode that the widgets and car screens show.
 */
public enum RepeatMode {
    REPEAT_ALL, REPEAT_SINGLE, RANDOM
}
