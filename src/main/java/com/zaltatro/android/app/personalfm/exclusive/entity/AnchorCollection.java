package com.zaltatro.android.app.personalfm.exclusive.entity;

/**
 * The kinds of record the exclusive (anchor) store keeps: each has the time it was made; a song
 * record also its hash.
 */
public class AnchorCollection {

    public static class BaseEntry {
        private final long time;

        public BaseEntry(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }
    }

    public static class SongEntry extends BaseEntry {
        private final String hash;

        public SongEntry(String hash, long time) {
            super(time);
            this.hash = hash;
        }

        public String getHash() {
            return hash;
        }
    }
}
