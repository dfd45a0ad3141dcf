package com.zaltatro.android.mymusic.event;

/** The recent lists of a kind (MusicListType's list types) changed: the tab showing them reloads. */
public class HistoryRefreshEvent {
    public final int listType;

    public HistoryRefreshEvent(int listType) {
        this.listType = listType;
    }
}
