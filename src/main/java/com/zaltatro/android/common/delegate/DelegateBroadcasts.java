package com.zaltatro.android.common.delegate;

/** The playback broadcasts a song list page follows: the song changed, the queue changed, playback stopped, play or pause. */
public class DelegateBroadcasts {
    public static final String[] ACTIONS = {
            "com.zaltatro.android.music.metachanged",
            "com.zaltatro.android.music.listchanged",
            "com.zaltatro.android.music.changeto_stopstate",
            "com.zaltatro.android.music.playstatechanged",
    };
}
