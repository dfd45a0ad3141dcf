package com.zaltatro.android.app.event;

/**
 * The app's state changed; {@link #type} says how.
 */
public class AppStateEvent {
    public int type;
}
