package com.zaltatro.common.state;

/** The states the app runs in: normal use, or transferring songs to or from another device. */
public enum AppState {
    NORMAL,
    TRANSFER
}
