package com.garsavik.aic.recorder.recorder;

import android.media.AudioTrack;

/**
 * The one player of streamed sound (PCM written to an AudioTrack) that the course pages share;
 * the pages stop it before they play or record anything else.
 */
public final class StreamAudioPlayer {

    private static final StreamAudioPlayer INSTANCE = new StreamAudioPlayer();

    private AudioTrack track;

    private StreamAudioPlayer() {
    }

    public static StreamAudioPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void stopPlay() {
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException e) {
                // never started
            }
            track.release();
            track = null;
        }
    }
}
