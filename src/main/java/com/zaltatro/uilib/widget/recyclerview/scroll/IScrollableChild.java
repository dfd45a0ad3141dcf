package com.zaltatro.uilib.widget.recyclerview.scroll;

/**
 * A nested-scrolling child that says whether it can still scroll by the given distance itself.
 */
public interface IScrollableChild {
    boolean isScrollAble(int dx, int dy);
}
