package com.zaltatro.android.third.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** The other app's answer channel for KGMusicApiService's asynchronous calls (callAsync). */
public interface IApiCallback extends IInterface {
    String DESCRIPTOR = "com.zaltatro.android.third.api.IApiCallback";

    void onResult(Bundle result) throws RemoteException;

    /** The callback the other app passed: itself when it lives in this process, else a proxy of its binder. */
    static IApiCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof IApiCallback) {
            return (IApiCallback) local;
        }
        return new IApiCallback() {
            @Override
            public void onResult(Bundle result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeBundle(result);
                    binder.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
