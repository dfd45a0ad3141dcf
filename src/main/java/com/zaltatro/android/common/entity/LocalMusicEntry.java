package com.zaltatro.android.common.entity;

/** One song of a local playlist: the song and its place in the list. */
public class LocalMusicEntry {
    private final KGMusic music;
    private final int position;

    public LocalMusicEntry(KGMusic music, int position) {
        this.music = music;
        this.position = position;
    }

    public KGMusic getMusic() {
        return music;
    }

    public int getPosition() {
        return position;
    }
}
