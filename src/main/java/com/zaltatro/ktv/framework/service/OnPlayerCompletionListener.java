/*
 * Defines a Binder callback with one argument-free method, onCompletion, on transaction code 1.
 * The Proxy sends only the descriptor, and the Stub enforces it and invokes onCompletion. A Stub
 * created in the same process registers itself so that asInterface can return it without a Proxy.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerCompletionListener extends IInterface {
    void onCompletion() throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerCompletionListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerCompletionListener";
        static final int TRANSACTION_onCompletion_0 = 1;

        public Stub() {
            // attachInterface ties this Stub to the descriptor, which is what lets
            // queryLocalInterface in asInterface return it locally.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerCompletionListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A local match is used directly; otherwise calls go through a Proxy around the remote
            // binder.
            return (iin == null || !(iin instanceof OnPlayerCompletionListener)) ? new Proxy(binder) : (OnPlayerCompletionListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is the only method; INTERFACE_TRANSACTION returns the descriptor, and any
            // other code goes to Binder's default handling.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // The call is refused unless the sender wrote this same descriptor at the start of the
            // data.
            data.enforceInterface(DESCRIPTOR);
            ParcelGuard.afterRead(data);
            onCompletion();
            reply.writeNoException();
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerCompletionListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerCompletionListener
            public void onCompletion() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Remains -1 if an exception comes before beforeTransact, and afterReply in the
                // finally block then gets -1.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(data);
                    // Flags 0 waits for the reply, and readException rethrows any exception the
                    // remote onCompletion reported.
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
