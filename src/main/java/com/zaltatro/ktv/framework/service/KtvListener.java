/*
 * Defines a one-method Binder callback that carries a single int owner value between processes.
 * asInterface turns an IBinder into a KtvListener, and the Proxy writes the descriptor and the int
 * into a Parcel and sends code 1. The receiving Stub checks the descriptor, reads the int and
 * calls onOwnerChanged, and ParcelGuard hooks run around both ends.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface KtvListener extends IInterface {
    void onOwnerChanged(int owner) throws RemoteException;

    public static abstract class Stub extends Binder implements KtvListener {
        /**
         * The Proxy writes this string, the Stub enforces it, and it is also the answer to
         * INTERFACE_TRANSACTION, so both processes must use the identical value.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerOwnerChangedListener";

        public static KtvListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A local object that already implements KtvListener is returned directly; any other
            // result is wrapped in a Proxy that forwards calls over the binder.
            return (iin == null || !(iin instanceof KtvListener)) ? new Proxy(binder) : (KtvListener) iin;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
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
            // enforceInterface rejects the call unless the sender wrote this descriptor first, and
            // only then is the int read, in the same order the Proxy writes it.
            data.enforceInterface(DESCRIPTOR);
            int owner = data.readInt();
            ParcelGuard.afterRead(data);
            onOwnerChanged(owner);
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements KtvListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.KtvListener
            public void onOwnerChanged(int owner) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays -1 if anything before beforeTransact throws, and afterReply then receives
                // that -1.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    data.writeInt(owner);
                    token = ParcelGuard.beforeTransact(data);
                    // Flags 0 asks for a two-way call, so a reply comes back and readException can
                    // rethrow what the Stub side reported.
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
