package com.zaltatro.android.app.player.comment.topic.event;

/** A media picked for a topic comment; sourceId is the hashCode of the comment input that asked for it. */
public class TopicMediaEvent {
    private final Object sourceId;
    public final String name;

    public TopicMediaEvent(Object sourceId, String name) {
        this.sourceId = sourceId;
        this.name = name;
    }

    public Object getSourceId() {
        return sourceId;
    }
}
