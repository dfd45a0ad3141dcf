package com.zaltatro.uilib.widget.recyclerview.scroll;

/** A nested-scrolling child that tells whether it can still take a scroll delta itself. */
public interface IScrollableChild {

    boolean isScrollAble(int dx, int dy);
}
