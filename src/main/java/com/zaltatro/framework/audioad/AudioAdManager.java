package com.zaltatro.framework.audioad;

import com.zaltatro.framework.audioad.entity.SimpleAudioAdInfo;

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
    private SimpleAudioAdInfo currentAd;
    private boolean shown;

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

    /** The ad that plays or last played, or null: with no ad service it stays null until one is set. */
    public SimpleAudioAdInfo getCurrentAd() {
        return currentAd;
    }

    public void setCurrentAd(SimpleAudioAdInfo ad) {
        currentAd = ad;
        shown = false;
    }

    /** Records that the current ad's icon has been shown on the player page. */
    public void markShown() {
        shown = true;
    }

    /** Whether the playing ad may be skipped: with no ad playing there is nothing to skip. */
    public boolean isJumpable() {
        return false;
    }

    /** The time left of the playing ad, as the player shows it: empty while no ad plays. */
    public String getTimeText() {
        return "";
    }
}
