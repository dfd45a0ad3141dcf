package com.zaltatro.common.datacollect.model;

/**
 * One collected user action: what kind it was, where it happened and when.
 */
public class CollectEvent {

    public enum KeyType {
        HomePress, BackPress
    }

    public final String type;
    public final String target;
    public final String page;
    public final long time;

    public CollectEvent(String type, String target, String page, long time) {
        this.type = type;
        this.target = target;
        this.page = page;
        this.time = time;
    }

    @Override
    public String toString() {
        return "{type=" + type + ", target=" + target + ", page=" + page + ", time=" + time + '}';
    }
}
