package com.zaltatro.android.app.player.shortvideo.event;

/**
 * Posted on the event bus to fetch a short video ahead: for the song mixId, the slice targetSliceIndex
 * (-1: the slice after the current one), for the pager's page index; changeRow: the slice starts a new row.
 */
public class SvPreDownloadEvent {
    public final long mixId;
    public final long targetSliceIndex;
    public final int index;
    public final boolean changeRow;

    public SvPreDownloadEvent(long mixId, long targetSliceIndex, int index, boolean changeRow) {
        this.mixId = mixId;
        this.targetSliceIndex = targetSliceIndex;
        this.index = index;
        this.changeRow = changeRow;
    }
}
