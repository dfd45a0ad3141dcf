package com.zaltatro.framework.database.entity;

import java.util.Locale;

/** A track's identity in a list: its mix id and its hash (case aside); the two make equal keys. */
public class SongKey {
    private final long mixId;
    private final String hash;

    public SongKey(long mixId, String hash) {
        this.mixId = mixId;
        this.hash = hash == null ? "" : hash.toLowerCase(Locale.ROOT);
    }

    /** The key of a list's song. */
    public static SongKey of(com.zaltatro.android.common.entity.KGSong song) {
        return new SongKey(song.getMixId(), song.getHashValue());
    }

    public long getMixId() {
        return mixId;
    }

    public String getHash() {
        return hash;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SongKey)) {
            return false;
        }
        SongKey other = (SongKey) o;
        return mixId == other.mixId && hash.equals(other.hash);
    }

    @Override
    public int hashCode() {
        return (int) (mixId ^ (mixId >>> 32)) * 31 + hash.hashCode();
    }
}
