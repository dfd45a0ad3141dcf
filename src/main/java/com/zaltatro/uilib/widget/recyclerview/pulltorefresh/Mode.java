package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/**
 * Which ends of a pull-to-refresh view may be pulled: none, the start (pull down to refresh), the
 * end (pull up to load more) or both.
 */
public enum Mode {
    DISABLED,
    PULL_FROM_START,
    PULL_FROM_END,
    BOTH
}
