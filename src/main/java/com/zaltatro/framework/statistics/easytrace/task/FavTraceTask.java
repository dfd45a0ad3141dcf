package com.zaltatro.framework.statistics.easytrace.task;

/** The traces of favourites: what was done to a favourite. */
public class FavTraceTask {

    public enum Action {
        DELETE
    }
}
