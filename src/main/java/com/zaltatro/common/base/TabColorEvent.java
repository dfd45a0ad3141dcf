package com.zaltatro.common.base;

/** A web page sets the colour (an ARGB int) of a main tab. */
public class TabColorEvent {
    public final int tab;
    public final int color;

    public TabColorEvent(int tab, int color) {
        this.tab = tab;
        this.color = color;
    }
}
