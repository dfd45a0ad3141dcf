package com.zaltatro.android.netmusic.accompaniment.protocol;

/** The climax (chorus) part of an accompaniment; its callers only hold a ClimaxBean. */
public class ClimaxInfoProtocol {

    /** A song's climax as a song entry carries it. */
    public static class ClimaxBean {
    }
}
