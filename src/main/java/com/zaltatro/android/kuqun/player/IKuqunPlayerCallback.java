/*
 * Defines a six-call binder callback and both of its ends: an abstract stub that a receiving
 * object extends, and a proxy that packs arguments into a Parcel and sends them through a remote
 * IBinder. asInterface picks between them for a given binder. Each call has a fixed transaction
 * code (getPlayStatus 1, getPlayProgress 2, onStateChanged 3, onError 4, onTrackChanged 5,
 * onPlayEvent 6). The proxy sends that code and handleTransaction switches on it, so the two sides
 * must write and read arguments in the same order. Both ends call ParcelGuard around their parcel
 * work, and the proxy sends through OaidMonitor.
 */
package com.zaltatro.android.kuqun.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder callback interface of the kuqun player.
 */
public interface IKuqunPlayerCallback extends IInterface {

    /**
     * A remote caller gets back the int that the stub writes after writeNoException, so this call
     * blocks until the receiver has answered.
     */
    int getPlayStatus() throws RemoteException;

    void onStateChanged(int state) throws RemoteException;

    void onPlayEvent(int event, int arg1, String arg2) throws RemoteException;

    /**
     * Crosses the binder as int, string, then interrupt written as 1 or 0; the receiving side
     * treats any non-zero int as true.
     */
    void onTrackChanged(int isPre, String name, boolean interrupt) throws RemoteException;

    int getPlayProgress() throws RemoteException;

    void onError(int error) throws RemoteException;

    /**
     * Receiving end: a subclass supplies the six methods, and incoming transactions reach them
     * through onTransact and handleTransaction.
     */
    abstract class IKuqunPlayerCallbackStub extends Binder implements IKuqunPlayerCallback {

        public IKuqunPlayerCallbackStub() {
            // Attaching under the descriptor lets queryLocalInterface return this object, so an
            // in-process asInterface call gets it directly instead of a proxy.
            this.attachInterface(this, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
        }

        /**
         * A null binder yields null rather than a proxy.
         */
        public static IKuqunPlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj
                        .queryLocalInterface("com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                // If the binder is local and implements this interface, it is returned as is and
                // calls are plain method calls. Any other binder, such as one from another
                // process, is wrapped in a new proxy, so every call is marshalled.
                return (IKuqunPlayerCallback) (iin != null
                        && iin instanceof IKuqunPlayerCallback ? (IKuqunPlayerCallback) iin
                        : new IKuqunPlayerCallbackProxy(obj));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // onReplyWritten runs after dispatch for every code that returns normally, including
            // codes passed on to super.onTransact. It is not reached if handleTransaction throws.
            boolean result = handleTransaction(code, data, reply, flag);
            ParcelGuard.onReplyWritten(code, reply);
            return result;
        }

        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Must equal the token the proxy writes and the string the constructor attaches,
            // otherwise enforceInterface throws.
            String descriptor = "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback";
            switch (code) {
                // The framework's descriptor query is answered with the name, without an interface
                // check on the incoming data.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // Code 1 carries no arguments. The reply holds the exception header followed by
                // the status int, in the order the proxy's getPlayStatus reads them.
                case 1:
                    data.enforceInterface(descriptor);
                    ParcelGuard.onDataRead(data);
                    int _result = getPlayStatus();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    ParcelGuard.onDataRead(data);
                    int _result1 = getPlayProgress();
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                // Reads exactly one int, matching the single writeInt after the token in the
                // proxy's onStateChanged.
                case 3:
                    data.enforceInterface(descriptor);
                    int _arg_int = data.readInt();
                    ParcelGuard.onDataRead(data);
                    onStateChanged(_arg_int);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(descriptor);
                    int _arg_int1 = data.readInt();
                    ParcelGuard.onDataRead(data);
                    onError(_arg_int1);
                    reply.writeNoException();
                    return true;
                // The fields come as int, string, int flag. Any non-zero flag becomes true, so the
                // proxy's 1 maps to true and 0 to false.
                case 5:
                    data.enforceInterface(descriptor);
                    int _arg_type = data.readInt();
                    String _arg_name = data.readString();
                    boolean _arg_force = data.readInt() != 0;
                    ParcelGuard.onDataRead(data);
                    onTrackChanged(_arg_type, _arg_name, _arg_force);
                    reply.writeNoException();
                    return true;
                // Two ints then a string, the same layout that onPlayEvent uses in the voice
                // callback.
                case 6:
                    data.enforceInterface(descriptor);
                    int msg = data.readInt();
                    int arg1 = data.readInt();
                    String arg2 = data.readString();
                    ParcelGuard.onDataRead(data);
                    onPlayEvent(msg, arg1, arg2);
                    reply.writeNoException();
                    return true;
                // Codes outside 1 to 6 go to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending end for a callback that lives behind a remote binder; its only state is that
         * binder.
         */
        private static class IKuqunPlayerCallbackProxy implements IKuqunPlayerCallback {
            private IBinder mRemote;

            IKuqunPlayerCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returns the wrapped binder, not this, so passing the proxy on hands over the
             * original remote object.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int getPlayStatus() throws RemoteException {
                // Two parcels per call: _data carries the token and arguments, and _reply receives
                // the exception header and any result.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int result;
                // Starts at -1, so onReplyRead in finally receives -1 if anything throws before
                // onDataWritten returns a cookie.
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Transaction code 1 selects getPlayStatus in handleTransaction; flags are
                    // passed as 0.
                    OaidMonitor.binderTransact(mRemote, 1, _data, _reply, 0);
                    // readException rethrows an exception the stub recorded, and the int is read
                    // only after it passes.
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return result;
            }

            @Override
            public int getPlayProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 2 maps to the stub's getPlayProgress branch. The rest has the same
                    // shape as getPlayStatus.
                    OaidMonitor.binderTransact(mRemote, 2, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return result;
            }

            @Override
            public void onStateChanged(int state) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    // The state int follows the token, as the stub's case 3 expects.
                    _data.writeInt(state);
                    cookie = ParcelGuard.onDataWritten(_data);
                    OaidMonitor.binderTransact(mRemote, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onError(int error) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    _data.writeInt(error);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 4 pairs with the stub's onError branch, which reads this one int.
                    OaidMonitor.binderTransact(mRemote, 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onTrackChanged(int type, String name, boolean force) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    _data.writeInt(type);
                    _data.writeString(name);
                    // The boolean travels as an int: true becomes 1 and false becomes 0.
                    _data.writeInt(force ? 1 : 0);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 5 carries the three fields to the stub's onTrackChanged branch.
                    OaidMonitor.binderTransact(mRemote, 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onPlayEvent(int msg, int arg1, String arg2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunPlayerCallback");
                    // msg, arg1 and arg2 must stay in this order to match the reads in the stub's
                    // case 6.
                    _data.writeInt(msg);
                    _data.writeInt(arg1);
                    _data.writeString(arg2);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 6 dispatches to onPlayEvent on the receiving side.
                    OaidMonitor.binderTransact(mRemote, 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

}
