package com.zaltatro.framework.audioad.control;

import com.zaltatro.framework.audioad.AudioAdManager;

/** Ends the playing audio ad when the user skips it: the manager no longer holds it. */
public class AudioAdCloser {
    private static final AudioAdCloser INSTANCE = new AudioAdCloser();

    public static AudioAdCloser getInstance() {
        return INSTANCE;
    }

    public void close() {
        AudioAdManager.getInstance().setCurrentAd(null);
    }
}
