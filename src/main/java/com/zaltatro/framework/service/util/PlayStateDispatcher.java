/*
 * Turns the play-state broadcast into onPlay, onPause or onStop calls on each registered listener.
 * The receiver is registered when the first listener arrives and unregistered when the last one
 * leaves. dispatch passes on only a status that differs from the previous one.
 */
package com.zaltatro.framework.service.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.framework.service.entity.KGMusicWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the registered PlayStateListeners when the playback service starts, pauses or stops a
 * song, from its playstatechanged broadcast.
 */
public class PlayStateDispatcher {

    private static final PlayStateDispatcher INSTANCE = new PlayStateDispatcher();

    private final List<PlayStateListener> listeners = new ArrayList<>();
    /**
     * Refreshed on first registration, so a status that is already current then fires nothing.
     */
    private int lastStatus;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are not read; the status and the song come back from
            // PlaybackServiceUtil.
            dispatch(PlaybackServiceUtil.getPlayStatus(), PlaybackServiceUtil.getCurKGMusicWrapper());
        }
    };

    public static PlayStateDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(PlayStateListener listener) {
        boolean first;
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                return;
            }
            first = listeners.isEmpty();
            listeners.add(listener);
        }
        if (first) {
            lastStatus = PlaybackServiceUtil.getPlayStatus();
            BroadcastHelper.registerReceiver(receiver, new IntentFilter("com.zaltatro.android.music.playstatechanged"));
        }
    }

    public void removeListener(PlayStateListener listener) {
        boolean last;
        synchronized (listeners) {
            // True only when this call removed the listener and left the list empty; removing an
            // unknown listener leaves the receiver alone.
            last = listeners.remove(listener) && listeners.isEmpty();
        }
        if (last) {
            BroadcastHelper.unregisterReceiver(receiver);
        }
    }

    /** status as PlaybackServiceUtil.getPlayStatus gives it: 1 playing, 2 paused, 0 stopped. */
    void dispatch(int status, KGMusicWrapper song) {
        // Two broadcasts that both read 1 call onPlay once.
        if (status == lastStatus) {
            return;
        }
        lastStatus = status;
        List<PlayStateListener> targets;
        synchronized (listeners) {
            // A copy, so a listener may add or remove listeners while it is being called.
            targets = new ArrayList<>(listeners);
        }
        for (PlayStateListener listener : targets) {
            if (status == 1) {
                listener.onPlay(song);
            } else if (status == 2) {
                listener.onPause(song);
            } else {
                // Any status other than 1 or 2 counts as a stop.
                listener.onStop(song);
            }
        }
    }
}
