package com.zaltatro.framework.statistics.easytrace.task;

/**
 * The download trace's choices: one song or several picked songs.
 */
public class DownloadTask {
    public enum DownloadType {
        Single, Mutil
    }
}
