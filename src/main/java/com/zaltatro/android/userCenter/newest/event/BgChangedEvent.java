package com.zaltatro.android.userCenter.newest.event;

import com.zaltatro.android.userCenter.newest.control.BgFileCache;

/** A user centre background's download changed state; getItem() is the download. */
public class BgChangedEvent {

    private final BgFileCache.DownloadItem item;

    public BgChangedEvent(BgFileCache.DownloadItem item) {
        this.item = item;
    }

    public BgFileCache.DownloadItem getItem() {
        return item;
    }
}
