/*
 * Carries lyric-position updates across a Binder boundary as one callback, onLyricPosition, whose
 * single KGLyricPositionEntity argument may be null. The proxy writes the descriptor, a presence
 * flag and the entity, then sends one transaction. The stub checks the descriptor, rebuilds the
 * entity and calls the implementation. ParcelGuard hooks bracket both sides: before and after the
 * send, after the arguments are read, and after each dispatch.
 */
package com.zaltatro.common.player.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zaltatro.common.player.manager.KGLyricPositionEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Description:歌词位置回调接口
 */
public interface LyricChangeListener extends IInterface {

    abstract class LyricChangeStub extends Binder implements LyricChangeListener {

        /**
         * Must be identical on both sides: the stub attaches it, returns it for interface queries
         * and checks it with enforceInterface on each call.
         */
        private static final String DESCRIPTOR = "com.zaltatro.common.player.manager.IKGLyricChangeListener";

        static final int TRANSACTION_onLyricChange = (IBinder.FIRST_CALL_TRANSACTION);

        public LyricChangeStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a LyricChangeListener interface,
         * generating a proxy if needed.
         */
        public static LyricChangeListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process this finds the stub attached in the constructor, so calls go
            // straight to it without parceling; otherwise a proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LyricChangeListener))) {
                return ((LyricChangeListener) iin);
            }
            return new LyricChangeProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            boolean handled = this.dispatchTransact(code, data, reply, flags);
            // Runs for every code, including ones dispatch does not handle, and receives the reply
            // as dispatch left it.
            ParcelGuard.onTransactFinished(code, reply);
            return handled;
        }

        private boolean dispatchTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLyricChange: {
                    data.enforceInterface(DESCRIPTOR);
                    KGLyricPositionEntity statusEntity;
                    // Presence flag written by the proxy: 0 means the caller passed null, so the
                    // implementation receives null and must accept it; any nonzero value means an
                    // entity follows.
                    if (data.readInt() != 0) {
                        statusEntity = KGLyricPositionEntity.CREATOR.createFromParcel(data);
                    } else {
                        statusEntity = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    this.onLyricPosition(statusEntity);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class LyricChangeProxy implements LyricChangeListener {
            private IBinder remote;

            LyricChangeProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLyricPosition(KGLyricPositionEntity statusEntity) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // Stays -1 if anything throws before beforeTransact returns, and that value is
                // what afterTransact then receives.
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((statusEntity != null)) {
                        _data.writeInt(1);
                        statusEntity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_onLyricChange, _data, _reply, 0);
                    // Throws here if the reply holds an exception record rather than the stub's
                    // writeNoException marker.
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * 歌词位置变化
     */
    void onLyricPosition(KGLyricPositionEntity kgLyricPositionEntity) throws RemoteException;
}
