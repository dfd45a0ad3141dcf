package com.zaltatro.android.musiccircle.nearby;

/** The page that holds the music circle's nearby controller and hears how a clearing of the user's location ended. */
public interface NearbyProvider {
    NearbyController getNearbyController();

    /** errorCode 1: the location was cleared. */
    void onClearResult(int errorCode);
}
