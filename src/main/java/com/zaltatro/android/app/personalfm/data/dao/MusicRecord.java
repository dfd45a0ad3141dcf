package com.zaltatro.android.app.personalfm.data.dao;

/**
 * One song of a personal-FM record table: the song's key and how often it was played or collected.
 */
public class MusicRecord {
    public long key;
    public int count;

    public MusicRecord(long key, int count) {
        this.key = key;
        this.count = count;
    }
}
