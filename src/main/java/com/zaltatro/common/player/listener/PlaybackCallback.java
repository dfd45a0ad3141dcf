package com.zaltatro.common.player.listener;

import android.os.RemoteException;

/**
 * A play state listener for the pages: the playback service's events (over IPC or in process)
 * arrive through {@link PlayStateListener} and are handed on to the hooks that the pages
 * override, under each name they use (a start reaches onPlay, onPlayStart, onPlaybackStart,
 * onPlaybackStarted and onPlaying). Every hook does nothing unless overridden.
 */
public class PlaybackCallback extends PlayStateListener.PlayStateStub {

    // ---- the service's events ----

    @Override
    public void onStart() throws RemoteException {
        onPlay();
        onPlayStart();
        onPlaybackStart();
        onPlaybackStarted();
        onPlayStarted();
        onPlaying();
        onRemoteCall();
        onStateChanged();
    }

    @Override
    public void onPause() throws RemoteException {
        onPaused();
        onStateChanged();
    }

    @Override
    public void onResume() throws RemoteException {
        onPlaying();
        onStateChanged();
    }

    @Override
    public void onStop() throws RemoteException {
        onPlaybackStop();
        onPlaybackStopped();
        onPlayStopped();
        onStateChanged();
    }

    @Override
    public void onBuffering() throws RemoteException {
        onBufferingStart();
        onLoading();
        onBuffering(0, 0);
    }

    @Override
    public void onFinish() throws RemoteException {
        onReset();
        onStateChanged();
    }

    @Override
    public void onCompletion() throws RemoteException {
        onCompleted();
        onPlaybackComplete();
        onPlayCompleted();
        onStateChanged();
    }

    @Override
    public void onPrepared() throws RemoteException {
        onBufferingEnd();
    }

    @Override
    public void onPositionChanged(int position, int duration) throws RemoteException {
    }

    @Override
    public void onTimeChanged(int current, int total) throws RemoteException {
        onProgress(current, total);
    }

    @Override
    public void onErrorReport(int code, int extra, String msg) throws RemoteException {
        onError(code, extra);
        onError();
    }

    @Override
    public void onVolumeChanged(int volume) throws RemoteException {
    }

    @Override
    public void onRangeChanged(int start, int end) throws RemoteException {
        onBufferingUpdate(start, end);
    }

    // ---- the pages' hooks ----

    public void onPlayStarted() throws RemoteException {
    }

    /** The service started playing: a page's own player gives way to it. */
    public void onRemoteCall() throws RemoteException {
    }

    public void onPlayStopped() throws RemoteException {
    }

    public void onPlayCompleted() throws RemoteException {
    }

    /** The play position and the length, as the service reports the time. */
    public void onProgress(int current, int total) throws RemoteException {
    }

    public void onPlay() throws RemoteException {
    }

    public void onPlayStart() throws RemoteException {
    }

    public void onPlaybackStart() throws RemoteException {
    }

    public void onPlaybackStarted() throws RemoteException {
    }

    public void onPlaying() throws RemoteException {
    }

    public void onPaused() throws RemoteException {
    }

    public void onPlaybackStop() throws RemoteException {
    }

    public void onPlaybackStopped() throws RemoteException {
    }

    public void onCompleted() throws RemoteException {
    }

    public void onPlaybackComplete() throws RemoteException {
    }

    public void onReset() throws RemoteException {
    }

    public void onStateChanged() throws RemoteException {
    }

    public void onPlaybackStateChanged(int source, int status) throws RemoteException {
    }

    public void onLoading() throws RemoteException {
    }

    public void onBufferingStart() throws RemoteException {
    }

    public void onBufferingEnd() throws RemoteException {
    }

    public void onBuffering(int what, int extra) throws RemoteException {
    }

    public void onBufferingUpdate(int percent, int position) throws RemoteException {
    }

    public void onError(int what, int extra) throws RemoteException {
    }

    public void onError() throws RemoteException {
    }
}
