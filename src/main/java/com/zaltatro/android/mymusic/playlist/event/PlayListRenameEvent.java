package com.zaltatro.android.mymusic.playlist.event;

/** A list was renamed: its list id and new name, for the pages that show it. */
public class PlayListRenameEvent {
    private final long listId;
    private final String name;

    public PlayListRenameEvent(long listId, String name) {
        this.listId = listId;
        this.name = name;
    }

    public long getListId() {
        return listId;
    }

    public String getName() {
        return name;
    }
}
