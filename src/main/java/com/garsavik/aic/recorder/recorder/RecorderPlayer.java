/*
 * Keeps one MediaPlayer at a time. startPlay either resumes a paused player on the same path, or
 * releases the old one and builds a new one. The new player prepares asynchronously and starts
 * itself when ready. The listener hears completion and failure, including failure to set up.
 */
package com.garsavik.aic.recorder.recorder;

import android.media.MediaPlayer;

import com.garsavik.aic.recorder.listener.OnPlayListener;

import java.io.IOException;

/**
 * Plays back one recording (a file path or url) at a time; a paused recording resumes from where
 * it stopped when the same path is started again.
 */
public class RecorderPlayer {

    private MediaPlayer player;
    private String path;
    private boolean paused;

    public boolean isPalying() {
        return player != null && player.isPlaying();
    }

    public void startPlay(String path, OnPlayListener listener) {
        // Resuming needs a player, the paused flag and an equal path. path must not be null, since
        // equals is called on it.
        if (player != null && paused && path.equals(this.path)) {
            paused = false;
            player.start();
            return;
        }
        // The old player is released before a new one is built, so only one player holds
        // resources.
        releasePlay();
        this.path = path;
        player = new MediaPlayer();
        final MediaPlayer mp = player;
        mp.setOnCompletionListener(done -> listener.onCompletion(done));
        mp.setOnErrorListener((failed, what, extra) -> {
            listener.onFailed(failed);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.setOnPreparedListener(MediaPlayer::start);
            // Playback starts only when the prepared callback fires, not when this call returns.
            mp.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            // A setup failure is reported at once, from this call, instead of through the error
            // listener.
            listener.onFailed(mp);
        }
    }

    public void pausePlay() {
        if (isPalying()) {
            player.pause();
            // The flag is set only while the player is actually playing, so pausing before
            // playback has started does nothing.
            paused = true;
        }
    }

    public void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                // not yet prepared: nothing plays
            }
            // Because the flag is cleared here, a later startPlay on the same path builds a new
            // player instead of resuming this one.
            paused = false;
        }
    }

    public void releasePlay() {
        if (player != null) {
            player.release();
            player = null;
        }
        paused = false;
    }
}
