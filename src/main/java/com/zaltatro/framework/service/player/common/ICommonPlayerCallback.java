/*
 * Declares a one-method Binder callback that reports a state change as a pair of ints, using the
 * same stub-and-proxy layout as the playback service. PlayerCallbackStub.asInterface returns the
 * local object for a binder in the same process and otherwise wraps it in a PlayerCallbackProxy.
 * The proxy's onStateChanged writes the descriptor, then newState and oldState, and blocks on the
 * transact. The stub's onTransact0 reads the two ints back in that order, reports the read to
 * ParcelGuard and calls the subclass's onStateChanged.
 */
package com.zaltatro.framework.service.player.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 公共播放器回调接口
 */
public interface ICommonPlayerCallback extends IInterface {

    /**
     * newState precedes oldState both in the signature and on the wire, so swapping them at either
     * end would invert every reported transition.
     */
    void onStateChanged(int newState, int oldState) throws RemoteException;

    // ==================== Stub ====================

    public static abstract class PlayerCallbackStub extends Binder implements
            ICommonPlayerCallback {
        /**
         * Must equal the token string the proxy writes, because the stub's case starts with
         * enforceInterface on this value.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.player.common.ICommonPlayerCallback";

        public PlayerCallbackStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Null in gives null out. A binder registered in this process under DESCRIPTOR is cast and
         * returned, and any other binder is wrapped in a new proxy.
         */
        public static ICommonPlayerCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICommonPlayerCallback) {
                return (ICommonPlayerCallback) iin;
            }

            return new PlayerCallbackProxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * afterTransact runs only when onTransact0 returns without throwing, and it receives the
         * same code and reply.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean ret = onTransact0(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return ret;
        }

        private boolean onTransact0(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStateChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the order the proxy writes them: new state first, then old.
                    int newState = data.readInt();
                    int oldState = data.readInt();
                    ParcelGuard.onDataRead(data);
                    this.onStateChanged(newState, oldState);
                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Sender side for a callback that lives in another process. Its only state is the target
         * binder.
         */
        private static class PlayerCallbackProxy implements ICommonPlayerCallback {
            private IBinder remote;

            PlayerCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onStateChanged(int newState, int oldState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlayerCallback");
                    _data.writeInt(newState);
                    _data.writeInt(oldState);
                    // The token is taken once both ints are written. afterReply receives it, or -1
                    // if the call failed before this point.
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    // Flags 0 makes the sender wait until the receiving onStateChanged returns and
                    // the reply comes back.
                    OaidMonitor.binderTransact(remote, PlayerCallbackStub.TRANSACTION_onStateChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * The only code in this interface, equal to 1. It does not clash with the playback
         * service's codes because each binder dispatches its own numbering.
         */
        static final int TRANSACTION_onStateChanged = (IBinder.FIRST_CALL_TRANSACTION + 0);
    }
}
