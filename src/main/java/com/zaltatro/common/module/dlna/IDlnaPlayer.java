/*
 * Declares the contract for a player that plays on a DLNA renderer: loading a source, transport
 * and volume control, position and buffering queries, state listeners, and access to its
 * DlnaController.
 */
package com.zaltatro.common.module.dlna;

import android.content.Context;

import com.zaltatro.common.player.listener.PlayStateListener;

/** A player whose sound plays on a DLNA renderer: the player calls, reported to its state listener. */
public interface IDlnaPlayer {
    void release();

    int getBufferedPercent();

    void askStop();

    void askResumeVolume();

    void askPauseVolume();

    void setPlayStateListener(PlayStateListener listener);

    void removePlayStateListener(PlayStateListener listener);

    void setVolume(float volume);

    void setWakeMode(Context context, int mode);

    /**
     * Takes the source URL, whether to start playing at once, and a start position, and returns
     * whether the load was accepted.
     */
    boolean loadDataSource(String url, boolean play, long position);

    boolean isPrepared();

    void resume();

    boolean isPlaying();

    int getPlayStatus();

    int getDuration();

    int getCurrentPosition();

    boolean isBuffering();

    /**
     * The target position is in milliseconds, as the parameter name states.
     */
    void seekTo(int ms);

    void setPlayMode(int mode);

    void setAudioStreamType(int streamType);

    /**
     * start, pause and stop are separate from resume, askStop and the volume asks, so
     * implementations define each one.
     */
    void start();

    void pause();

    void stop();

    DlnaController getController();
}
