package com.zaltatro.android.netmusic.discovery.entity;

/** The discovery page's recommendations. */
public class DiscoveryRec {

    /** A recommended item as its long-press menu shows it: its show info and payload. */
    public static class DiscoveryRecItem {
        public String show;
        public String payload;
    }
}
