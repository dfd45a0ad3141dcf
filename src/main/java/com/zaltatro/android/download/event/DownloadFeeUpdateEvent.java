package com.zaltatro.android.download.event;

import java.util.Map;

/** New fee information for downloading songs, by hash, that the download pages take into their lists. */
public class DownloadFeeUpdateEvent {
    private final Map<String, Object> data;

    public DownloadFeeUpdateEvent(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
