/*
 * Carries only an int sourceId, so a receiver can tell whether the event came from its own input.
 */
package com.zaltatro.android.app.topic.event;

/**
 * 话题评论输入框的内容有了变化；sourceId 是发出它的评论输入代理的 hashCode，话题页只认自己的。
 */
public class TopicInputEvent {
    private final int sourceId;

    public TopicInputEvent(int sourceId) {
        this.sourceId = sourceId;
    }

    public int getSourceId() {
        return sourceId;
    }
}
