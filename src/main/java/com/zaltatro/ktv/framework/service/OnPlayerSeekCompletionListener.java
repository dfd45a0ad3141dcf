/*
 * Defines a Binder callback with one argument-free method, onSeekCompletion, on transaction code
 * 1. The Proxy sends the descriptor alone, and the Stub enforces it and calls onSeekCompletion.
 * ParcelGuard is called after the Stub's read and dispatch and around the Proxy's transact and
 * reply. asInterface returns a local Stub directly and wraps any other binder in a Proxy.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerSeekCompletionListener extends IInterface {
    void onSeekCompletion() throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerSeekCompletionListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerSeekCompletionListener";

        public Stub() {
            // attachInterface registers this Stub for the descriptor, so asInterface in the same
            // process finds it without a Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerSeekCompletionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A null binder gives null; a binder without a local OnPlayerSeekCompletionListener is
            // wrapped in a Proxy.
            return (iin == null || !(iin instanceof OnPlayerSeekCompletionListener)) ? new Proxy(binder) : (OnPlayerSeekCompletionListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 here and in the Proxy is the only method code; INTERFACE_TRANSACTION gets the
            // descriptor, and other codes go to super.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // The call is refused unless the sender put this descriptor first, which the Proxy
            // does through writeParcelToken.
            data.enforceInterface(DESCRIPTOR);
            ParcelGuard.afterRead(data);
            onSeekCompletion();
            reply.writeNoException();
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerSeekCompletionListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerSeekCompletionListener
            public void onSeekCompletion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Left at -1 if an exception occurs before beforeTransact, and afterReply then
                // receives -1.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(data);
                    // Flags 0 means the sender waits for a reply, which readException checks for a
                    // remote exception.
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    // Runs on every path, so afterReply and the recycling of both Parcels happen
                    // even after a failed transact.
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
