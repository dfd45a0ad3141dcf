package com.zaltatro.android.app.hicar.common;

/**
 * Events of the car screen.
 */
public class HiCarEvent {

    /** A song was tapped in one of the car screen's pages. */
    public static class SongClickEvent {
    }
}
