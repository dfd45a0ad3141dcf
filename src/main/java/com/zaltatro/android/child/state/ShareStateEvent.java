package com.zaltatro.android.child.state;

/**
 * A share result (1 success, 2 shared); task shares hear it as a TaskShareEvent.
 */
public class ShareStateEvent extends TaskShareEvent {
    public final int type;

    public ShareStateEvent(int type) {
        this.type = type;
        super.type = type;
    }
}
