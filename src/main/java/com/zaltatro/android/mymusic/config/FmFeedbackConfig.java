package com.zaltatro.android.mymusic.config;

/**
 * How many songs of each source the personal FM's feedback takes, and the degree above which a recommended song
 * counts as preferred (degrees come as thousandths).
 */
public class FmFeedbackConfig {
    public static final int MAX_RECOMMEND_SONGS = 100;
    public static final int MAX_PLAYLIST_SONGS = 200;
    public static final int MAX_LOCAL_SONGS = 200;
    public static final int MAX_EXCLUSIVE_SONGS = 50;
    public static final double PREFERRED_DEGREE = 0.6;
}
