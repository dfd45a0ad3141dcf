package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/** Which ends of a pull-to-refresh view may be pulled. */
public enum Mode {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

    boolean permitsPullFromStart() {
        return this == PULL_FROM_START || this == BOTH;
    }

    boolean permitsPullFromEnd() {
        return this == PULL_FROM_END || this == BOTH;
    }
}
