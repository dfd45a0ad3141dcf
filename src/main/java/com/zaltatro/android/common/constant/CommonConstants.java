package com.zaltatro.android.common.constant;

/** Values shared by the app's pages. */
public class CommonConstants {
    /** The music source that a song gets when the page that lists it names none. */
    public static final int DEFAULT_MUSIC_SOURCE = 0;
}
