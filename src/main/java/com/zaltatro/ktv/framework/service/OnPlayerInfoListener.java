/*
 * Defines a Binder callback that delivers an info event as two ints, what and extra, on
 * transaction code 1. The Proxy writes the descriptor, then what, then extra, and transacts. The
 * Stub enforces the descriptor, reads the two ints back in order and calls onInfo. A Stub in the
 * same process is found through attachInterface, so asInterface can skip the Proxy.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerInfoListener extends IInterface {
    void onInfo(int what, int extra) throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerInfoListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerInfoListener";
        static final int TRANSACTION_onInfo_0 = 1;

        public Stub() {
            // attachInterface makes queryLocalInterface return this Stub for the descriptor, so
            // local callers call it directly.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerInfoListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A null binder yields null; a non-matching or remote binder is wrapped in a Proxy.
            return (iin == null || !(iin instanceof OnPlayerInfoListener)) ? new Proxy(binder) : (OnPlayerInfoListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is onInfo, INTERFACE_TRANSACTION answers with the descriptor, and every other
            // code is left to Binder.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The Parcel has no field names, so what must be read before extra to mirror the
            // Proxy's write order; reversing one side would swap the two values.
            int what = data.readInt();
            int extra = data.readInt();
            ParcelGuard.afterRead(data);
            onInfo(what, extra);
            // writeNoException marks the reply as successful, which readException on the sending
            // side expects to find.
            reply.writeNoException();
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerInfoListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerInfoListener
            public void onInfo(int what, int extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // If the token write throws, this stays -1, and -1 is what afterReply receives.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(what);
                    data.writeInt(extra);
                    token = ParcelGuard.beforeTransact(data);
                    // Flags 0 makes the sender wait for the reply, which readException then checks
                    // for a remote exception.
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block returns both Parcels through parcelRecycle even when the
                    // transaction fails.
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
