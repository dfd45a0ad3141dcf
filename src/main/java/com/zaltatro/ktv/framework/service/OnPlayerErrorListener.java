/*
 * Defines a Binder callback that reports an error as two ints, what and extra, on transaction code
 * 1. The Proxy writes the descriptor, then what, then extra. The Stub enforces the descriptor,
 * reads the two ints in that same order and calls onError. ParcelGuard hooks run after the read on
 * the Stub side and around the transact on the Proxy side.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerErrorListener extends IInterface {
    void onError(int what, int extra) throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerErrorListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerErrorListener";
        static final int TRANSACTION_onError_0 = 1;

        public Stub() {
            // Registering under the descriptor lets asInterface in the same process return this
            // object instead of building a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerErrorListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // Only a local OnPlayerErrorListener is returned directly; other binders get a Proxy.
            return (iin == null || !(iin instanceof OnPlayerErrorListener)) ? new Proxy(binder) : (OnPlayerErrorListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            // afterTransact runs after every dispatch with the code and reply, also for codes
            // passed to super.
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // Both ints are read positionally, so the order must match the Proxy: a call with what
            // 1 and extra 2 would reach onError as 2 and 1 if either side swapped its order.
            int what = data.readInt();
            int extra = data.readInt();
            ParcelGuard.afterRead(data);
            onError(what, extra);
            reply.writeNoException();
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerErrorListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerErrorListener
            public void onError(int what, int extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays -1 unless beforeTransact returns, so an early failure passes -1 to
                // afterReply.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // Written after the descriptor and in what-then-extra order, since the Stub
                    // reads them back positionally.
                    data.writeInt(what);
                    data.writeInt(extra);
                    token = ParcelGuard.beforeTransact(data);
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs on success and failure, so both Parcels are always passed to
                    // parcelRecycle after afterReply.
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
