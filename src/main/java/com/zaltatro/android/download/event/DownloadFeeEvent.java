package com.zaltatro.android.download.event;

import java.util.Map;

/** The fee states of downloading songs came back (by hash): the download lists update their tasks. */
public class DownloadFeeEvent {
    private final Map<String, Object> data;

    public DownloadFeeEvent(Map<String, Object> data) {
        this.data = data;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
