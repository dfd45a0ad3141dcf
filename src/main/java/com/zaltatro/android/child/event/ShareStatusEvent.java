package com.zaltatro.android.child.event;

import com.zaltatro.android.child.state.TaskShareEvent;

/**
 * A share result from the video pages; task shares hear it as a TaskShareEvent.
 */
public class ShareStatusEvent extends TaskShareEvent {
    public final int type;

    public ShareStatusEvent(int type) {
        this.type = type;
        super.type = type;
    }
}
