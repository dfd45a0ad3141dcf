package com.zaltatro.android.app.player.shortvideo.playback;

/** Whether a song's short-video rows leave out the MVs that the user has already watched. */
public class FilterConfig {

    public static boolean enabled = true;
}
