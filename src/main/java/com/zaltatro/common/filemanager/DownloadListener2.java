/*
 * Defines a binder interface that delivers progress and state changes for a download task id
 * across processes. It has a stub for the receiving side and a proxy for the calling side. A
 * caller gets a DownloadListener2 from asInterface, which returns the local object when both sides
 * share a process and a proxy otherwise. Each proxy call packs its arguments into a Parcel and
 * sends them under a transaction code, and the stub's onTransact unpacks them in the same order
 * and calls the matching abstract method. Both sides share the descriptor string and wrap every
 * exchange in ParcelGuard calls.
 */
package com.zaltatro.common.filemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.filemanager.entity.KGDownloadingInfo;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface DownloadListener2 extends IInterface {
    void onProgressChanged(long taskId, KGDownloadingInfo info) throws RemoteException;

    void onStateChanged(long taskId, KGDownloadingInfo info, int state) throws RemoteException;

    abstract class DownloadListenerStub extends Binder implements DownloadListener2 {
        /**
         * Serves both to register the stub through attachInterface and as the token each incoming
         * transaction is checked against. Proxy and stub must use exactly the same string, or
         * enforceInterface throws before any argument is read.
         */
        private static final String DESCRIPTOR = "com.zaltatro.common.filemanager.IDownloadListener";
        /**
         * Codes start at FIRST_CALL_TRANSACTION, so onProgressChanged is 1 and onStateChanged is
         * 2. The proxy sends these values and handleTransaction switches on them.
         */
        static final int TRANSACTION_onProgressChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public DownloadListenerStub() {
            // Registering this object under the descriptor is what lets queryLocalInterface in
            // asInterface find it when caller and listener share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static DownloadListener2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the stub the constructor registered, so calls reach
            // it directly with no parceling. Across processes it returns null, and the binder is
            // wrapped in a new proxy on each call to asInterface.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && (iin instanceof DownloadListener2)) {
                return (DownloadListener2) iin;
            } else {
                return new DownloadListenerProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The result is held so that ParcelGuard.afterTransact runs on the reply before
            // returning, for every code, including codes passed to the superclass.
            boolean parcelGuard = handleTransaction(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return parcelGuard;
        }

        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case INTERFACE_TRANSACTION : {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onProgressChanged: {
                    data.enforceInterface(DESCRIPTOR);

                    long _arg0 = data.readLong();
                    KGDownloadingInfo _arg1;

                    // The proxy writes 1 before a present info and 0 for null. Any nonzero flag is
                    // read as present, so a null info reaches onProgressChanged as null.
                    if ((0 != data.readInt())) {
                        _arg1 = KGDownloadingInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // Called only after every argument has been read and before the callback runs.
                    ParcelGuard.beforeRead(data);

                    this.onProgressChanged(_arg0, _arg1);
                    // Tells the proxy's readException that the call finished without an exception.
                    // If the callback throws, this line is not reached.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    data.enforceInterface(DESCRIPTOR);

                    long _arg0 = data.readLong();
                    KGDownloadingInfo _arg1;

                    if ((0 != data.readInt())) {
                        _arg1 = KGDownloadingInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }

                    // state is read after info, matching the write order in the proxy's
                    // onStateChanged. Reading it earlier would misalign every later field.
                    int _arg2 = data.readInt();
                    ParcelGuard.beforeRead(data);
                    this.onStateChanged(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's own handling, and its result is returned.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that holds only the remote binder and forwards each call over
         * it.
         */
        private static class DownloadListenerProxy implements DownloadListener2 {
            private IBinder binder;

            DownloadListenerProxy(IBinder remote) {
                this.binder = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onProgressChanged(long taskId, KGDownloadingInfo info)
                    throws RemoteException {
                // Both parcels come from the platform pool and are handed back in the finally
                // block, whether or not the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so that endWrite still receives a defined token if an exception
                // occurs before beginWrite returns.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeLong(taskId);
                    if (null != info) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Flags 0 makes this a two-way call. The caller waits for the listener to
                    // return, and readException can rethrow any exception the stub wrote into the
                    // reply.
                    OaidMonitor.binderTransact(binder, TRANSACTION_onProgressChanged, _data, _reply,
                            0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onStateChanged(long taskId, KGDownloadingInfo info, int oldState)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeLong(taskId);
                    if ((null != info)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // oldState is written in the position where the stub reads its state argument,
                    // third after taskId and info.
                    _data.writeInt(oldState);
                    token = ParcelGuard.beginWrite(_data);
                    OaidMonitor.binderTransact(binder, TRANSACTION_onStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
