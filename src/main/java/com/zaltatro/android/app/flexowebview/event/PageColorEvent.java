package com.zaltatro.android.app.flexowebview.event;

/**
 * A web page's main colour for a tab of the kids' main page (1 or 2), which tints its background.
 */
public class PageColorEvent {
    public int tab;
    public int color;
}
