package com.zaltatro.framework.audioad;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The audio ads between songs and the pages that show their state (skip button, time left, lock
 * screen mark). The ad service can't be had here (ads are not rebuilt), so no ad is ever loaded:
 * the listeners are kept, and told only that there is no ad when the manager starts.
 */
public class AudioAdManager {
    /** A page that shows whether an ad plays and whether it may be skipped. */
    public abstract static class AdStateListener {
        public void onJumpStateChanged(boolean canJump, String hint) {
        }

        public void onAdStateChanged(boolean add, String adKeyword) {
        }

        public void onAdCleared() {
        }

        public void onReset() {
        }
    }

    /** The player's ad panel: the time left and when to hide. */
    public abstract static class AudioAdListener extends AdStateListener {
        public void onTimeUpdate(boolean canJump, String time) {
        }

        public void onHideAd() {
        }
    }

    private static final AudioAdManager INSTANCE = new AudioAdManager();
    private final List<AdStateListener> listeners = new CopyOnWriteArrayList<>();

    public static AudioAdManager getInstance() {
        return INSTANCE;
    }

    /** Starts the manager: with no ad service there is no ad, which the listeners hear. */
    public void init() {
        for (AdStateListener listener : listeners) {
            listener.onAdCleared();
        }
    }

    public void addListener(AdStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AdStateListener listener) {
        listeners.remove(listener);
    }
}
