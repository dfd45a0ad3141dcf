/*
 * Defines a Binder callback contract for location: a caller can ask the other side for an integer
 * state and push a KGMaplocation, which may be null, to it. Proxy packs each call into a Parcel
 * and sends it through OaidMonitor.binderTransact. Stub's handleTransaction unpacks the call and
 * invokes the abstract methods on the receiving object. Both sides rely on the same descriptor
 * string and transaction codes, and both run ParcelGuard checks around each transaction.
 */
package com.zaltatro.framework.service.entity;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 定位监听接口
 */
public interface LocationListener2 extends IInterface {
    /**
     * Receiving side. It is abstract and defines no asBinder, so a concrete subclass must supply
     * asBinder along with the two callback methods.
     */
    public static abstract class Stub extends Binder implements LocationListener2 {
        private static final java.lang.String DESCRIPTOR = "com.zaltatro.framework.service.entity.ILocationListener";
        /**
         * These numbers are the wire identifiers: the proxy sends these same constants and the
         * switch in handleTransaction matches on them.
         */
        static final int TRANSACTION_getLocationState = 1;
        static final int TRANSACTION_onLocationChanged = 2;

        /**
         * Returns null for a null binder, and the local object when queryLocalInterface finds a
         * LocationListener2 under the descriptor. Otherwise it returns a Proxy that forwards calls
         * over Binder.
         */
        public static LocationListener2 asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof LocationListener2) {
                return (LocationListener2) iin;
            }
            return new Proxy(obj);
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
                case TRANSACTION_getLocationState:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkParcel(data);
                    int locationState = getLocationState();
                    reply.writeNoException();
                    reply.writeInt(locationState);
                    return true;
                case TRANSACTION_onLocationChanged:
                    data.enforceInterface(DESCRIPTOR);
                    KGMaplocation location = null;
                    // A leading int marks presence, and the proxy writes 0 for a null location.
                    // Any nonzero value means a KGMaplocation follows; zero passes null to
                    // onLocationChanged.
                    if (data.readInt() != 0) {
                        location = KGMaplocation.CREATOR.createFromParcel(data);
                    }
                    // The guard check comes after the optional location is read, so it runs once
                    // all arguments are consumed and before the implementation is called.
                    ParcelGuard.checkParcel(data);
                    onLocationChanged(location);
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements LocationListener2 {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int getLocationState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int state;
                // Starts at -1 so releaseParcel in the finally block still gets a value when the
                // call fails before markParcel returns.
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_getLocationState, _data, _reply, 0);
                    // If the remote side reported an exception it is rethrown here, so the state
                    // int is never read; the finally block still releases and recycles both
                    // parcels.
                    _reply.readException();
                    state = _reply.readInt();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return state;
            }

            @Override
            public void onLocationChanged(KGMaplocation location) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _resultToken = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Null is encoded as a single 0 int. A non-null location is written as 1
                    // followed by its own parcel form, which is the layout the stub's readInt
                    // check expects.
                    if (location != null) {
                        _data.writeInt(1);
                        location.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _resultToken = ParcelGuard.markParcel(_data);
                    OaidMonitor.binderTransact(mRemote, TRANSACTION_onLocationChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.releaseParcel(_reply, _resultToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    int getLocationState() throws RemoteException;

    void onLocationChanged(KGMaplocation location) throws RemoteException;
}
