package com.zaltatro.android.child.state;

/**
 * A share result for the task manager: type 1 success, 2 shared.
 */
public class TaskShareEvent {
    public int type;

    public TaskShareEvent() {
    }

    public TaskShareEvent(int type) {
        this.type = type;
    }
}
