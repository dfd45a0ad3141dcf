package com.zaltatro.android.app.player.comment.topic.event;

/**
 * The media (song types 2 and 3, album 4, playlist 5) that the topic media picker chose for the comment input whose
 * hashCode is sourceId.
 */
public class TopicMediaSelectEvent {
    private final Object sourceId;
    private final int type;
    private final String childrenId;
    public String id;
    public String name;
    public String hash;
    public String albumAudioId;
    public String specialCover;

    public TopicMediaSelectEvent(Object sourceId, int type, String childrenId) {
        this.sourceId = sourceId;
        this.type = type;
        this.childrenId = childrenId;
    }

    public Object getSourceId() {
        return sourceId;
    }

    public int getType() {
        return type;
    }

    public String getChildrenId() {
        return childrenId;
    }
}
