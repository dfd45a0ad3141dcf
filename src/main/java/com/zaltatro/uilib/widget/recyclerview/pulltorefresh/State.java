package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/**
 * Where a pull-to-refresh view is: at rest, being pulled, released to refresh, refreshing after a
 * pull, or refreshing because the code asked for it.
 */
public enum State {
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    REFRESHING,
    MANUAL_REFRESHING
}
