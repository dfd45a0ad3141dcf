package com.zaltatro.babu.entity;

/**
 * One candidate lyric: the id and access key that fetch its file, the song and singer it is
 * for, its length, the uploader, its time adjustment and its match score.
 */
public class SearchLyricSubEntity {

    private String id;
    private String accesskey;
    private String singer;
    private String song;
    private int duration;
    private String uid;
    private int adjust;
    private int score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccesskey() {
        return accesskey;
    }

    public void setAccesskey(String accesskey) {
        this.accesskey = accesskey;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAdjust(int adjust) {
        this.adjust = adjust;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
