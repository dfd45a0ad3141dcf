package com.zaltatro.android.child.event;

/**
 * A floating task view was dragged to a position; the other task views follow it.
 */
public class TaskViewMoveEvent {
    public int[] position;
    /** The hash code of the view that moved, which ignores its own event. */
    public int sourceId;
}
