package com.zaltatro.android.app.player.comment.topic.entity;

/**
 * What a post is about: its type (2, 3 a song, by hash; 4 an album, 5 a playlist, 6 an MV, by id), its name, cover and
 * mix id.
 */
public class TopicEntity {
    public int type;
    public String id;
    public String hash;
    public String name;
    public String cover;
    public String mixId;

    public int getType() {
        return type;
    }
}
