package com.zaltatro.android.userCenter.newest.event;

import com.zaltatro.android.netmusic.discovery.flow.zone.model.BaseFlowBean;

/** Posted on the event bus when a moment changed (its counts, its play state); bean is the moment, or null when any may have. */
public class FlowUpdateEvent {
    public final BaseFlowBean bean;

    public FlowUpdateEvent() {
        this(null);
    }

    public FlowUpdateEvent(BaseFlowBean bean) {
        this.bean = bean;
    }
}
