package com.zaltatro.android.third.api;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** An event listener that another app registers with KGMusicApiService (play state, song and list changes). */
public interface KtvCallback extends IInterface {
    String DESCRIPTOR = "com.zaltatro.android.third.api.KtvCallback";

    void onEvent(String event, Bundle params) throws RemoteException;

    /** The listener the other app passed: itself when it lives in this process, else a proxy of its binder. */
    static KtvCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        if (local instanceof KtvCallback) {
            return (KtvCallback) local;
        }
        return new KtvCallback() {
            @Override
            public void onEvent(String event, Bundle params) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(event);
                    data.writeBundle(params);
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
