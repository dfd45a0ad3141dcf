package com.zaltatro.android.mymusic;

import com.zaltatro.android.common.entity.KGSong;

/** A song of the lists changed (its state, e.g. favourite or download): its hash and the song as it is now. */
public class SongItemEvent {
    private final String key;
    private final KGSong value;

    public SongItemEvent(String key, KGSong value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public KGSong getValue() {
        return value;
    }
}
