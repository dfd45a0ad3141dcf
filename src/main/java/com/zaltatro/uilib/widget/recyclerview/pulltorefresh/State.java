package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/** Stage of a pull: idle, pulled less or more than the loading layout, or refreshing. */
public enum State {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
}
