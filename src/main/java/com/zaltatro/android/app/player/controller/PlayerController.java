package com.zaltatro.android.app.player.controller;

import android.content.Context;
import android.text.TextUtils;

/**
 * The player page's state for the current song: whether it is enabled, and the song's hash once
 * it has been calculated (calculating while the hash is pending, ready once it has one).
 */
public class PlayerController {

    private static PlayerController instance;

    private final Context context;
    private boolean enabled;
    private boolean miniPlayerShown;
    private String hashValue;
    private boolean calculating;

    public PlayerController(Context context) {
        this.context = context;
        instance = this;
    }

    public static synchronized PlayerController getInstance() {
        if (instance == null) {
            instance = new PlayerController(null);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** A song change disables the player until its hash arrives. */
    public void setPlayerEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            hashValue = null;
            calculating = true;
        }
    }

    public void updateState(boolean miniPlayerShown) {
        this.miniPlayerShown = miniPlayerShown;
    }

    public void setHashValue(String hash) {
        hashValue = hash;
        calculating = false;
    }

    public boolean isCalculating() {
        return calculating;
    }

    public boolean isReady() {
        return enabled && !TextUtils.isEmpty(hashValue);
    }

    /** The activity goes away: the shared instance no longer holds it. */
    public void release() {
        synchronized (PlayerController.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
