/*
 * Defines a Binder callback contract through which recording reports start, saved, progress and
 * error events to a listener. Proxy writes each event's arguments into a Parcel in a fixed order
 * and sends it with OaidMonitor.binderTransact. Stub's handleTransaction reads them back in the
 * same order and calls the matching abstract method. Every proxy call passes flags 0 and then
 * reads the reply, rethrowing any reported remote exception through readException. ParcelGuard
 * marks outgoing parcels, checks incoming ones after their arguments are read, and checks each
 * reply.
 */
package com.zaltatro.framework.service.record;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 录歌状态监听接口
 */
public interface KGRecordListener extends IInterface {
    /**
     * A subclass implements the four event methods. The constructor registers this object under
     * the descriptor, so lookups in the same process return it directly.
     */
    abstract class Stub extends Binder implements KGRecordListener {
        /**
         * Written first by the proxy, enforced by the stub at the start of every event, and
         * returned for INTERFACE_TRANSACTION queries. Both ends must use this exact string.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.kgrecord.OnKGRecordListener";
        /**
         * Codes 1 to 4 are shared by the proxy's transact calls and the stub's switch; any other
         * code falls through to Binder's own onTransact.
         */
        static final int TRANSACTION_onRecordStart = 1;
        static final int TRANSACTION_onRecordSaved = 2;
        static final int TRANSACTION_onRecordProgress = 3;
        static final int TRANSACTION_onRecordError = 4;

        /**
         * Without attachInterface, queryLocalInterface would return null and asInterface would
         * wrap even a local stub in a Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder's local interface
         * is a KGRecordListener. For any other binder it builds a Proxy.
         */
        public static KGRecordListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof KGRecordListener) {
                return (KGRecordListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean result = handleTransaction(code, data, reply, flags);
            // The reply is checked after every code, including INTERFACE_TRANSACTION and the
            // default branch.
            ParcelGuard.checkReply(code, reply);
            return result;
        }

        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRecordStart:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkParcel(data);
                    onRecordStart();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRecordSaved:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads mirror the proxy's writes: a long and then a string. For example,
                    // duration 5000 followed by the saved path.
                    long duration = data.readLong();
                    String savePath = data.readString();
                    ParcelGuard.checkParcel(data);
                    onRecordSaved(duration, savePath);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRecordProgress:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the current value and then the maximum, the order onRecordProgress
                    // writes them. Swapping the order on either side would deliver the maximum as
                    // the current value.
                    int curDuration = data.readInt();
                    int maxDuration = data.readInt();
                    ParcelGuard.checkParcel(data);
                    onRecordProgress(curDuration, maxDuration);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRecordError:
                    data.enforceInterface(DESCRIPTOR);
                    // The what and extra values are passed through as plain ints with no
                    // interpretation here.
                    int what = data.readInt();
                    int extra = data.readInt();
                    ParcelGuard.checkParcel(data);
                    onRecordError(what, extra);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements KGRecordListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onRecordStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // -1 lets releaseParcel in the finally block run even when the call fails before a
                // mark is taken.
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onRecordStart, _data, _reply, 0);
                    // Rethrows any exception the listener reported; the finally block still
                    // releases the mark and recycles both parcels.
                    _reply.readException();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onRecordSaved(long duration, String saveName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeLong(duration);
                    // Only position matters on the wire: the stub reads this string after the long
                    // as its savePath.
                    _data.writeString(saveName);
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onRecordSaved, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onRecordProgress(int duration, int maxDuration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(duration);
                    _data.writeInt(maxDuration);
                    // markParcel is called only after both ints are written, the same place as in
                    // the other proxy methods.
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onRecordProgress, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onRecordError(int what, int extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(what);
                    _data.writeInt(extra);
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onRecordError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * Called with no arguments; the stub invokes it after the descriptor check.
     */
    void onRecordStart() throws RemoteException;

    /**
     * Receives the duration and the saved name in the order the proxy writes them.
     */
    void onRecordSaved(long duration, String saveName) throws RemoteException;

    /**
     * The first argument is the current value and the second the maximum.
     */
    void onRecordProgress(int duration, int maxDuration) throws RemoteException;

    /**
     * Receives two raw ints, read in the order what and then extra.
     */
    void onRecordError(int what, int extra) throws RemoteException;
}
