/*
 * Defines a Binder interface that delivers push messages and push on/off changes across processes,
 * with a Stub that receiving code extends and a private proxy that callers use. asInterface
 * returns the local object when the binder lives in the same process and otherwise wraps it in the
 * proxy, which marshals each call into a parcel under transaction code 1, 2 or 3. The Stub's
 * dispatcher unpacks the same parcel layout and invokes the matching abstract method, so writes in
 * the proxy and reads in the dispatcher must stay in identical order. ParcelGuard calls bracket
 * every transaction on both sides.
 */
package com.zaltatro.common.push;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.push.entity.PushMessage;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IMessageListener extends IInterface {

    void onMessage(String msg, String msgData) throws RemoteException;

    void onMessages(PushMessage[] pushMessages) throws RemoteException;

    void onPushSwitched(boolean onOff) throws RemoteException;

    public static abstract class Stub extends Binder implements IMessageListener {

        /**
         * Client side of the interface; each call waits for the remote Stub to reply, because the
         * flags argument is 0 rather than one-way.
         */
        private static class Proxy2 implements IMessageListener {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            public void onPushSwitched(boolean onOff) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays -1 if an exception is thrown before beginTransact, and that is the value
                // endTransact receives in the finally block.
                int dataTorken = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.push.IMessageListener");
                    // The boolean travels as an int, 1 for true and 0 for false; the dispatcher
                    // reads any non-zero value as true.
                    data.writeInt(onOff ? 1 : 0);
                    dataTorken = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote, 3, data, reply, 0);
                    // Rethrows in this process an exception that the remote side wrote into the
                    // reply.
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, dataTorken);
                    // Both parcels go back to the pool after endTransact has seen the reply, on
                    // success and on failure alike.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onMessage(String msg, String msgData) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int dataTorken = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.push.IMessageListener");
                    // msg must be written before msgData to match the order in which case 1 reads
                    // them.
                    data.writeString(msg);
                    data.writeString(msgData);
                    dataTorken = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, dataTorken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onMessages(PushMessage[] pushMessages) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int dataTorken = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.push.IMessageListener");
                    // A null array is written as a null marker and comes back as null from
                    // createTypedArray in case 2; each element is rebuilt there through
                    // PushMessage.CREATOR.
                    data.writeTypedArray(pushMessages, 0);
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
         * Returns null for a null binder, the same-process implementation when the binder already
         * carries this descriptor, and a new proxy in every other case.
         */
        public static IMessageListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface iInterface = iBinder
                    .queryLocalInterface("com.zaltatro.common.push.IMessageListener");
            if (iInterface != null && (iInterface instanceof IMessageListener)) {
                return (IMessageListener) iInterface;
            }
            return new Proxy2(iBinder);
        }

        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering the descriptor is what lets queryLocalInterface in asInterface find this
            // object for same-process callers.
            attachInterface(this, "com.zaltatro.common.push.IMessageListener");
        }

        @Override
        public boolean onTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result = dispatchTransact(i, data, reply, flags);
            // Runs after every dispatch, including unknown codes handed to the superclass, before
            // the result is returned.
            ParcelGuard.onTransactDone(i, reply);
            return result;
        }

        private boolean dispatchTransact(int i, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result;
            switch (i) {
                // Answers the standard descriptor query so a caller can check which interface this
                // binder implements.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.zaltatro.common.push.IMessageListener");
                    _result = true;
                    break;
                case 1:
                    // Throws before any argument is read when the parcel's interface token differs
                    // from this descriptor.
                    data.enforceInterface("com.zaltatro.common.push.IMessageListener");
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // Called in each numbered case once all arguments are read and before the
                    // method runs.
                    ParcelGuard.onDataRead(data);
                    onMessage(_arg0, _arg1);
                    reply.writeNoException();
                    _result = true;
                    break;
                case 2:
                    data.enforceInterface("com.zaltatro.common.push.IMessageListener");
                    PushMessage[] pushMessages = data.createTypedArray(PushMessage.CREATOR);
                    ParcelGuard.onDataRead(data);
                    onMessages(pushMessages);
                    reply.writeNoException();
                    _result = true;
                    break;
                case 3:
                    data.enforceInterface("com.zaltatro.common.push.IMessageListener");
                    boolean onOff = 0 != data.readInt();
                    ParcelGuard.onDataRead(data);
                    onPushSwitched(onOff);
                    reply.writeNoException();
                    _result = true;
                    break;
                // Unrecognised codes go to Binder's default handling.
                default:
                    return super.onTransact(i, data, reply, flags);
            }
            return _result;
        }

    }
}
