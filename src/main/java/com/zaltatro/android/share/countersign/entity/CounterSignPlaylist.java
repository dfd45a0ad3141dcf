/*
 * Immutable holder: all five values are fixed by the constructor and only read back through the
 * getters, so a changed playlist needs a new instance.
 */
package com.zaltatro.android.share.countersign.entity;

/** The playlist that a countersign share is about: its id, creator, name, tags and song count. */
public class CounterSignPlaylist {

    private final int listId;
    private final long creatorId;
    private final String name;
    private final String tagInfo;
    private final int songCount;

    /**
     * Stores each argument as given, with no checks: a null name or tag text, or a zero or
     * negative count, is kept and returned unchanged.
     */
    public CounterSignPlaylist(int listId, long creatorId, String name, String tagInfo, int songCount) {
        this.listId = listId;
        this.creatorId = creatorId;
        this.name = name;
        this.tagInfo = tagInfo;
        this.songCount = songCount;
    }

    public int getListId() {
        return listId;
    }

    public long getCreatorId() {
        return creatorId;
    }

    public String getName() {
        return name;
    }

    public String getTagInfo() {
        return tagInfo;
    }

    public int getSongCount() {
        return songCount;
    }
}
