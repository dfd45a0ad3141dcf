package com.zaltatro.android.common.constant;

/** Where a song's fee check comes from. */
public class FeeSourceConstants {

    public static final int PLAYLIST = 2;
}
