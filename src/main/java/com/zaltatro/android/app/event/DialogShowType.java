package com.zaltatro.android.app.event;

/**
 * When a start dialog shows: at once, or after a wait.
 */
public class DialogShowType {
    public static final int SHOW_DIRECTLY = 0;
}
