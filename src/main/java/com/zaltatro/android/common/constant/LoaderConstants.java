package com.zaltatro.android.common.constant;

/** How a list's songs are loaded for playing: the default reads the whole list. */
public class LoaderConstants {

    public static final int DEFAULT_TYPE = 0;
}
