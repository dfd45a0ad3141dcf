/*
 * Defines a binder interface with a single callback that carries an old and a new path, plus the
 * two sides that carry that call between processes. The stub decodes incoming transactions and
 * calls the implementation's onSdCardChanged; the proxy writes the interface token and both
 * strings into a parcel and sends them over the remote binder. asInterface picks between the local
 * object and a proxy. Both sides hand their parcels to ParcelGuard around the transaction. The
 * descriptor string and the transaction code must be identical on both sides for a call to be
 * accepted.
 */
package com.zaltatro.framework.service.ipc.sdcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * SDCard状态改变接口
 */
public interface SDCardListener extends IInterface {

    void onSdCardChanged(String old_path, String new_path) throws RemoteException;

    public static abstract class SDCardListenerStub extends Binder implements
            SDCardListener {

        /**
         * Registering under the descriptor makes queryLocalInterface on this binder return this
         * object, so asInterface in the same process skips the proxy.
         */
        public SDCardListenerStub() {
            attachInterface(this,
                    "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardListener");
        }

        /**
         * Returns null for a null binder, the object itself when the binder is local and
         * implements SDCardListener, and otherwise a proxy that marshals each call.
         */
        public static SDCardListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder
                    .queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardListener");
            if ((iInterface != null) && (iInterface instanceof SDCardListener)) {
                return (SDCardListener) iInterface;
            }
            return new SDCardListenerProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // Dispatch runs first, so the ParcelGuard hook sees the reply after it has been
            // filled; the dispatch result is passed back unchanged.
            boolean b = dispatchTransact(code, data, reply, flags);
            ParcelGuard.afterServerTransact(code, reply);
            return b;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply,
                                         int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION -> {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardListener");
                    return true;
                }
                case TRANSACTION_onSdCardChanged -> {
                    // enforceInterface checks the token that the proxy writes first; the strings
                    // must then be read in the order the proxy wrote them, old path before new
                    // path.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardListener");
                    String old_path = data.readString();
                    String new_path = data.readString();
                    ParcelGuard.afterServerRead(data);
                    onSdCardChanged(old_path, new_path);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class SDCardListenerProxy implements
                SDCardListener {
            private IBinder remote;

            SDCardListenerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public void onSdCardChanged(String old_path, String new_path)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardListener");
                    _data.writeString(old_path);
                    _data.writeString(new_path);
                    // The value returned here is handed back to afterClientTransact; it stays -1
                    // if an exception is thrown before this point.
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    // Flags 0 makes this a blocking two-way call, so the reply is filled by the
                    // time the call returns.
                    OaidMonitor.binderTransact(remote, TRANSACTION_onSdCardChanged, _data, _reply, 0);
                    // Rethrows on this side an exception that the remote onTransact wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Runs on success and on failure, and comes before the parcels are recycled so
                    // the hook can still read the reply.
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * FIRST_CALL_TRANSACTION + 0 is the first user-defined code; the proxy and the stub both
         * use this constant.
         */
        static final int TRANSACTION_onSdCardChanged = FIRST_CALL_TRANSACTION + 0;
    }
}
