package com.zaltatro.common.player.callback;

import android.os.IBinder;
import android.os.RemoteException;

import com.zaltatro.common.player.listener.PlayStateListener;

/**
 * The pages' play state listener under the name that some pages use; see
 * {@link com.zaltatro.common.player.listener.PlaybackCallback}.
 */
public class PlaybackCallback extends com.zaltatro.common.player.listener.PlaybackCallback {

    /**
     * Turns a callback's binder, as the playback service reads it from a parcel, back into a
     * PlaybackCallback: the callback itself in its own process, else one that sends each event on
     * to the binder.
     */
    public static class PlaybackCallbackStub {

        public static PlaybackCallback asInterface(IBinder binder) {
            PlayStateListener listener = PlayStateListener.PlayStateStub.asInterface(binder);
            if (listener == null || listener instanceof PlaybackCallback) {
                return (PlaybackCallback) listener;
            }
            return new Forwarder(binder, listener);
        }
    }

    /** The same as {@link PlaybackCallbackStub}, under the name that the service's proxy uses. */
    public static class Stub extends PlaybackCallbackStub {
    }

    /** A callback in another process: every event goes on to its binder. */
    private static class Forwarder extends PlaybackCallback {
        private final IBinder binder;
        private final PlayStateListener remote;

        Forwarder(IBinder binder, PlayStateListener remote) {
            this.binder = binder;
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        @Override
        public void onStart() throws RemoteException {
            remote.onStart();
        }

        @Override
        public void onPause() throws RemoteException {
            remote.onPause();
        }

        @Override
        public void onStop() throws RemoteException {
            remote.onStop();
        }

        @Override
        public void onBuffering() throws RemoteException {
            remote.onBuffering();
        }

        @Override
        public void onFinish() throws RemoteException {
            remote.onFinish();
        }

        @Override
        public void onResume() throws RemoteException {
            remote.onResume();
        }

        @Override
        public void onPositionChanged(int position, int ms) throws RemoteException {
            remote.onPositionChanged(position, ms);
        }

        @Override
        public void onTimeChanged(int current, int total) throws RemoteException {
            remote.onTimeChanged(current, total);
        }

        @Override
        public void onErrorReport(int code, int extra, String msg) throws RemoteException {
            remote.onErrorReport(code, extra, msg);
        }

        @Override
        public void onCompletion() throws RemoteException {
            remote.onCompletion();
        }

        @Override
        public void onVolumeChanged(int volume) throws RemoteException {
            remote.onVolumeChanged(volume);
        }

        @Override
        public void onPrepared() throws RemoteException {
            remote.onPrepared();
        }

        @Override
        public void onRangeChanged(int start, int end) throws RemoteException {
            remote.onRangeChanged(start, end);
        }
    }
}
