package com.zaltatro.android.child.state;

/**
 * Posted when a recite work is deleted; id is its id as text.
 */
public class ReciteDeletedEvent {
    public final String id;

    public ReciteDeletedEvent(String id) {
        this.id = id;
    }
}
