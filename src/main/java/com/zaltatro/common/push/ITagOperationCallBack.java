/*
 * Defines a Binder callback that reports the outcome of a tag operation across processes: a result
 * with a success flag and error text, and a separate completion signal. It uses the same stub and
 * proxy arrangement as IMessageListener. asInterface picks the local object or a proxy. The proxy
 * writes arguments under code 1 or 2 and waits for the reply, and the Stub's dispatcher reads them
 * back in the same order and calls the method. ParcelGuard brackets each transaction on both
 * sides.
 */
package com.zaltatro.common.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ITagOperationCallBack extends IInterface {

    void onTagOperationResult(boolean success, String errorMessage) throws RemoteException;

    void onTagOperationDone() throws RemoteException;


    public static abstract class Stub extends Binder implements ITagOperationCallBack {

        private static class Proxy2 implements ITagOperationCallBack {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }
            public void onTagOperationResult(boolean success, String errorMessage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Remains -1 when an exception occurs before beginTransact, and endTransact
                // receives that value in the finally block.
                int dataTorken = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.push.ITagOperationCallBack");
                    // success is sent as 1 or 0 ahead of errorMessage, matching the read order in
                    // case 1, where any non-zero int becomes true.
                    data.writeInt(success ? 1 : 0);
                    data.writeString(errorMessage);
                    dataTorken = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, dataTorken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onTagOperationDone() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int dataTorken = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.push.ITagOperationCallBack");
                    // Code 2 carries only the interface token, so the parcel holds no arguments.
                    dataTorken = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, dataTorken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

        }

        /**
         * Gives null for a null binder, the in-process object when the descriptor is registered
         * locally, and a wrapping proxy otherwise.
         */
        public static ITagOperationCallBack asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder
                    .queryLocalInterface("com.zaltatro.common.push.ITagOperationCallBack");
            if (iInterface != null && (iInterface instanceof ITagOperationCallBack)) {
                return (ITagOperationCallBack) iInterface;
            }
            return new Proxy2(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.zaltatro.common.push.ITagOperationCallBack");
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result  = dispatchTransact(i, data, reply, flags);
            // Notified after each dispatch, whatever code was handled.
            ParcelGuard.onTransactDone(i, reply);
            return result;
        }

        private boolean dispatchTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            switch (i) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.zaltatro.common.push.ITagOperationCallBack");
                    _result = true;
                    break;
                case 1:
                    // Throws before reading arguments when the caller's interface token does not
                    // match this descriptor.
                    data.enforceInterface("com.zaltatro.common.push.ITagOperationCallBack");
                    boolean _arg0 = 0 != data.readInt();
                    String _arg1 = data.readString();
                    ParcelGuard.onDataRead(data);
                    onTagOperationResult(_arg0, _arg1);
                    reply.writeNoException();
                    _result = true;
                    break;
                case 2:
                    data.enforceInterface("com.zaltatro.common.push.ITagOperationCallBack");
                    // Called even though there are no arguments, keeping the guard sequence the
                    // same as in case 1.
                    ParcelGuard.onDataRead(data);
                    onTagOperationDone();
                    reply.writeNoException();
                    _result = true;
                    break;
                default:
                    return super.onTransact(i, data, reply, flags);
            }
            return _result;
        }
    }
}
