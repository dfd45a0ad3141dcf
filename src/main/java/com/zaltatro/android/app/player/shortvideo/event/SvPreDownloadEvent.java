package com.zaltatro.android.app.player.shortvideo.event;

/**
 * Posted on the event bus to fetch a short video ahead: for the song mixId, the slice targetSliceIndex
 * (-1: the slice after the current one).
 */
public class SvPreDownloadEvent {
    public final long mixId;
    public final long targetSliceIndex;

    public SvPreDownloadEvent(long mixId, long targetSliceIndex) {
        this.mixId = mixId;
        this.targetSliceIndex = targetSliceIndex;
    }
}
