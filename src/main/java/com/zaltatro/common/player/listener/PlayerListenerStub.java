package com.zaltatro.common.player.listener;

import android.os.RemoteException;

/**
 * A {@link PlaybackCallback} whose page hears a playback error as onPlayError.
 */
public class PlayerListenerStub extends PlaybackCallback {

    @Override
    public void onError(int what, int extra) throws RemoteException {
        super.onError(what, extra);
        onPlayError(what, extra);
    }

    public void onPlayError(int what, int extra) throws RemoteException {
    }
}
