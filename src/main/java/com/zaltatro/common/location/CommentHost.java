package com.zaltatro.common.location;

/**
 * Whoever asks for the device's location, named in the log with its state.
 */
public interface CommentHost {

    String getLabel();

    String getState();
}
