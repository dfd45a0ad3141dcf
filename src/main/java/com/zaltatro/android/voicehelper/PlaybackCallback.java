package com.zaltatro.android.voicehelper;

/** Hears the end of a spoken reply, or its failure to play. */
public interface PlaybackCallback {
    void onFinish();

    void onError();
}
