package com.zaltatro.android.mymusic;

/**
 * What the my-music pages are told of the user's last favourite change: whether a song was just
 * added to (or taken out of) the favourite list, so that the list syncs it.
 */
public class MyMusicStatus {

    private static volatile boolean favAdded;

    public static void setFavAdded(boolean added) {
        favAdded = added;
    }
}
