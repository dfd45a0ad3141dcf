package com.zaltatro.android.audiobook.entity;

/**
 * One program of an audiobook, known by its audio key, with its play state in the list.
 */
public class KGLongAudio {
    private final String audioKey;
    private int playState;
    private long albumId;

    public KGLongAudio(String audioKey) {
        this.audioKey = audioKey;
    }

    public String getAudioKey() {
        return audioKey;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setPlayState(int playState) {
        this.playState = playState;
    }
}
