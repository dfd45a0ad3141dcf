package com.zaltatro.android.common.model;

import com.zaltatro.android.common.entity.KGMusic;

/** Shared values for song lists. */
public class KGMusicConstants {

    /** The empty song array, shared instead of a new one. */
    public static final KGMusic[] EMPTY_ARRAY = new KGMusic[0];
}
