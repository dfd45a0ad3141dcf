/*
 * Defines a Binder callback with three methods that report buffer state, where only the percentage
 * update carries an argument. Each method has a fixed transaction code from 1 to 3. The Proxy
 * writes the descriptor and any int, then transacts that code. The Stub's _onTransact picks the
 * branch by code, enforces the descriptor, reads the arguments and calls the matching method.
 * ParcelGuard hooks wrap the read on the receiving side and the transact and reply on the sending
 * side.
 */
package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface OnPlayerBufferListener extends IInterface {
    void onBufferEnoughStart() throws RemoteException;

    void onBufferNotEnoughPause() throws RemoteException;

    void onBufferingUpdate(int percent) throws RemoteException;

    public static abstract class Stub extends Binder implements OnPlayerBufferListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerBufferListener";
        /**
         * These codes must match the literal codes the Proxy methods send and the branches in
         * _onTransact; changing one side alone routes calls to the wrong method.
         */
        static final int TRANSACTION_onBufferEnoughStart_0 = 1;
        static final int TRANSACTION_onBufferNotEnoughPause_1 = 2;
        static final int TRANSACTION_onBufferingUpdate_2 = 3;

        public Stub() {
            // Registering this Stub under the descriptor lets queryLocalInterface find it in the
            // same process, so asInterface returns the Stub itself and skips the Proxy.
            attachInterface(this, DESCRIPTOR);
        }

        public static OnPlayerBufferListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            // A null binder gives null, and a local OnPlayerBufferListener is returned as is;
            // every other binder is wrapped in a Proxy.
            return (iin == null || !(iin instanceof OnPlayerBufferListener)) ? new Proxy(binder) : (OnPlayerBufferListener) iin;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = _onTransact(code, data, reply, flags);
            // afterTransact receives the code and the reply after dispatch, whether the code was
            // handled here or by the default Binder path.
            ParcelGuard.afterTransact(code, reply);
            return handled;
        }

        private boolean _onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes 1, 2 and 3 go to onBufferEnoughStart, onBufferNotEnoughPause and
            // onBufferingUpdate; INTERFACE_TRANSACTION gets the descriptor, and anything else
            // falls through to the Binder default. For example, code 3 skips the first two tests
            // and reaches the percent branch.
            if (code != 1) {
                if (code != 2) {
                    if (code != 3) {
                        if (code != INTERFACE_TRANSACTION) {
                            return super.onTransact(code, data, reply, flags);
                        }
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    data.enforceInterface(DESCRIPTOR);
                    // The percent is passed on exactly as read, with no range check, so any int
                    // the sender wrote arrives unchanged.
                    int percent = data.readInt();
                    ParcelGuard.afterRead(data);
                    onBufferingUpdate(percent);
                    reply.writeNoException();
                    return true;
                }
                data.enforceInterface(DESCRIPTOR);
                // This method takes no arguments, so afterRead runs right after the descriptor
                // check.
                ParcelGuard.afterRead(data);
                onBufferNotEnoughPause();
                reply.writeNoException();
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            ParcelGuard.afterRead(data);
            onBufferEnoughStart();
            reply.writeNoException();
            return true;
        }

        /**
         * The Stub is its own binder, so handing out asBinder passes this object across processes.
         */
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements OnPlayerBufferListener {
            private IBinder mRemote;

            Proxy(IBinder binder) {
                this.mRemote = binder;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerBufferListener
            public void onBufferEnoughStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Keeps -1 when the token write or beforeTransact throws, and afterReply in the
                // finally block receives that value.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(data);
                    // Code 1 selects onBufferEnoughStart on the Stub side; flags 0 waits for a
                    // reply so readException can surface a remote failure.
                    OaidMonitor.binderTransact(this.mRemote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerBufferListener
            public void onBufferNotEnoughPause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(data);
                    OaidMonitor.binderTransact(this.mRemote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.ktv.framework.service.OnPlayerBufferListener
            public void onBufferingUpdate(int percent) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, Stub.DESCRIPTOR);
                    // The percent must follow the descriptor, because the Stub enforces the
                    // descriptor before it reads this int.
                    data.writeInt(percent);
                    token = ParcelGuard.beforeTransact(data);
                    OaidMonitor.binderTransact(this.mRemote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    // The finally block runs on every path, so both Parcels obtained above are
                    // handed to parcelRecycle even when the transact or readException throws.
                    ParcelGuard.afterReply(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
