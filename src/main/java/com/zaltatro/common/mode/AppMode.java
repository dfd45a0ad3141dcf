package com.zaltatro.common.mode;

/**
 * The modes the app runs in: normal use, or transferring songs from a computer over wifi.
 */
public enum AppMode {
    NORMAL,
    TRANSFER
}
