package com.zaltatro.android.app.player.comment.topic.entity;

/** What a dynamic being written is about, as its page shows it: a title, a subtitle, a picture, and the page's tag. */
public class CommentTopicInfo extends TopicEntity {
    public String title;
    public String subtitle;
    public String imageUrl;
    public String globalId;
    private Object tag;

    public CommentTopicInfo(String id, String hash, String name, String imageUrl) {
        this.id = id;
        this.hash = hash;
        this.name = name;
        this.imageUrl = imageUrl;
        this.cover = imageUrl;
    }

    public CommentTopicInfo setType(int type) {
        this.type = type;
        return this;
    }

    public CommentTopicInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public CommentTopicInfo setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public CommentTopicInfo setGlobalId(String globalId) {
        this.globalId = globalId;
        return this;
    }

    /** The page the topic was chosen for (its hash code). */
    public CommentTopicInfo setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Object getTag() {
        return tag;
    }
}
