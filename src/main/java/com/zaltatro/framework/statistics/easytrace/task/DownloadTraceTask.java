package com.zaltatro.framework.statistics.easytrace.task;

/**
 * The download trace's choices, as a download's trace model records them: one song, the whole list, or
 * several picked songs.
 */
public class DownloadTraceTask {

    public enum DownloadType {
        Single, ALl
    }

    public enum Mode {
        Single, ALl, Mutil
    }

    public enum DownloadMode {
        Single, ALl
    }
}
