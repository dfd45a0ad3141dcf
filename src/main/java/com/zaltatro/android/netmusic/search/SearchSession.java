package com.zaltatro.android.netmusic.search;

import com.zaltatro.android.common.entity.KGMusic;

import java.util.List;

/**
 * Holds the one add-to-playlist that waits for a VIP change: the page that left it (its owner)
 * and the songs to add. When the VIP state changes, the owner page finishes the add and clears
 * it; a later add replaces an earlier one.
 */
public class SearchSession {

    private static final SearchSession INSTANCE = new SearchSession();

    private Item pending;

    public static SearchSession getInstance() {
        return INSTANCE;
    }

    public synchronized Item getPending() {
        return pending;
    }

    public synchronized void setPending(Item item) {
        this.pending = item;
    }

    public synchronized void clearPending() {
        this.pending = null;
    }

    /** The waiting add, when it was left as an Entry. */
    public synchronized Entry getEntry() {
        return pending instanceof Entry ? (Entry) pending : null;
    }

    public synchronized void setEntry(Entry entry) {
        setPending(entry);
    }

    public synchronized void clearEntry() {
        clearPending();
    }

    /** A waiting add: the page that left it and the songs to add. */
    public static class Item {
        private final String owner;
        private final List<KGMusic> songs;

        public Item(String owner, List<KGMusic> songs) {
            this.owner = owner;
            this.songs = songs;
        }

        public String getOwner() {
            return owner;
        }

        public List<KGMusic> getSongs() {
            return songs;
        }
    }

    /** A waiting add under the names some pages use: the tag of the page, and its music. */
    public static class Entry extends Item {
        public Entry(String tag, List<KGMusic> musics) {
            super(tag, musics);
        }

        public String getTag() {
            return getOwner();
        }

        public List<KGMusic> getMusics() {
            return getSongs();
        }
    }
}
