package com.zaltatro.android.app.player.entity;

/** What a live bubble query asks about: the song playing and the page that asks. */
public class FxQueryEntity {
    public final String title;
    public final long mixId;
    public final long audioId;
    public final String hash;
    public final String page;

    public FxQueryEntity(String title, long mixId, long audioId, String hash, String page) {
        this.title = title;
        this.mixId = mixId;
        this.audioId = audioId;
        this.hash = hash;
        this.page = page;
    }
}
