package com.zaltatro.android.app.event;

/**
 * A web page asks to show (state 0) or hide its title bar.
 */
public class TitleBarVisibilityEvent {
    public int state;
}
