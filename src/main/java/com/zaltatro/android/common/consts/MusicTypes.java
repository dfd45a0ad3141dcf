package com.zaltatro.android.common.consts;

/** The kinds of song a list holds (KGMusic.musicType); 1 is a cloud song. */
public class MusicTypes {

    /** A song of another user's favourites list, shown on their page. */
    public static final int FAV_GUEST = 2;
}
