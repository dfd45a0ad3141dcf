package com.zaltatro.android.netmusic.bills.special.superior.event;

/** Posted when a playlist shows another number of songs than it was opened with. */
public class SongCountChangedEvent {
    public final int count;
    public final int specialId;
    public final String specialName;

    public SongCountChangedEvent(int count, int specialId, String specialName) {
        this.count = count;
        this.specialId = specialId;
        this.specialName = specialName;
    }
}
