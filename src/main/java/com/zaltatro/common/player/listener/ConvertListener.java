package com.zaltatro.common.player.listener;

import android.os.RemoteException;

/** Told how a conversion of an audio file goes. */
public interface ConvertListener {

    void onStart() throws RemoteException;

    void onCompleted() throws RemoteException;

    void onError(int errorType, int extra) throws RemoteException;

    abstract class Stub implements ConvertListener {
    }
}
