/*
 * Defines a Binder callback with one argument-free method, onPrepared, on transaction code 1. The
 * Proxy writes only the descriptor and transacts. The Stub enforces that descriptor and calls
 * onPrepared, with ParcelGuard hooks run after the read and after dispatch. When the binder is a
 * Stub in the same process, asInterface hands back that object instead of a Proxy.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerPreparedListener extends IInterface {
    void onPrepared() throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerPreparedListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerPreparedListener";
        static final int TRANSACTION_onPrepared_0 = 1;

        public Stub() {
            // Binding the descriptor to this Stub is what makes the local lookup in asInterface
            // succeed.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerPreparedListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // Local matches skip marshalling; every other non-null binder goes through a Proxy.
            return (iin == null || !(iin instanceof OnPlayerPreparedListener)) ? new Proxy(binder) : (OnPlayerPreparedListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            // The guard sees the code and reply after dispatch, including codes handled by
            // super.onTransact.
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 maps to onPrepared, INTERFACE_TRANSACTION replies with the descriptor, and
            // unknown codes fall to the Binder default.
            if (code != 1) {
                if (code != INTERFACE_TRANSACTION) {
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // A sender that did not write this descriptor first is rejected here, before
            // onPrepared runs.
            data.enforceInterface(DESCRIPTOR);
            ParcelGuard.afterRead(data);
            onPrepared();
            reply.writeNoException();
            return true;
        }

        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerPreparedListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerPreparedListener
            public void onPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Holds -1 until beforeTransact returns, so a failure while writing passes -1 to
                // afterReply.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(data);
                    // Flags 0 waits for the reply, letting readException rethrow a failure raised
                    // by the remote onPrepared.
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
