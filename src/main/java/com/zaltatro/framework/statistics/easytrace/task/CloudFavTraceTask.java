package com.zaltatro.framework.statistics.easytrace.task;

/**
 * The choices a cloud favourite's trace model records: one song.
 */
public class CloudFavTraceTask {
    public enum Mode {
        Single
    }

    public enum FavType {
        Single
    }
}
