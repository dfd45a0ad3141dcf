package com.zaltatro.android.app.event;

/**
 * An action that a page asks the main screen to act on; {@link #action} says which.
 */
public class ActionEvent {
    public int action;
}
