package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/**
 * The direction a pull-to-refresh view scrolls and is pulled in.
 */
public enum Orientation {
    VERTICAL,
    HORIZONTAL
}
