package com.zaltatro.android.app.flexowebview.entitiy;

/**
 * An area of a web page, top and bottom in dp from the page's top, that the page scrolls by
 * itself, so the page's parents leave touches there to it.
 */
public class TouchBlock {
    public int top;
    public int bottom;

    public TouchBlock(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }
}
