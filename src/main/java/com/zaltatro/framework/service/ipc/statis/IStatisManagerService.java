/*
 * Defines a Binder contract with two remote calls: storing a statistics key and asking whether
 * statistics are enabled. asInterface returns the local Stub when the binder belongs to this
 * process and a Proxy otherwise. Each Proxy method writes the descriptor token and its arguments,
 * marks the request with ParcelGuard, transacts with its own code and verifies the reply in a
 * finally block. Stub checks the token, reads the arguments in the same order, calls the
 * implementation and writes the exception header before any result. Proxy and Stub must agree on
 * the codes and on the field order in every parcel.
 */
package com.zaltatro.framework.service.ipc.statis;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IStatisManagerService extends IInterface {

    /**
     * 设置统计密钥
     *
     * @param statisKey 密钥
     * @throws RemoteException RemoteException
     */
    void setStatisKey(String statisKey) throws RemoteException;

    /**
     * 是否启用了统计
     *
     * @return true：是
     * @throws RemoteException RemoteException
     */
    boolean isEnabled() throws RemoteException;

    abstract class Stub extends Binder implements IStatisManagerService {

        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.statis.statismanager.IStatisManagerService";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION; a new method needs the next free
         * offset on both sides.
         */
        private static final int METHOD_CODE_SET_STATIS_KEY = IBinder.FIRST_CALL_TRANSACTION;
        private static final int METHOD_CODE_IS_ENABLED = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null rather than a Proxy.
         */
        public static IStatisManagerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof IStatisManagerService)) {
                return ((IStatisManagerService) iInterface);
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // checkReply runs on the reply whether the code was handled here or passed to super.
            boolean result = dispatchTransact(code, data, reply, flags);
            ParcelGuard.checkReply(code, reply);
            return result;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Handled before any enforceInterface, because a descriptor query carries no
                // token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case METHOD_CODE_SET_STATIS_KEY: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the proxy wrote null, so setStatisKey must
                    // accept a null key.
                    String statisKey = data.readString();
                    // The request is checked only after its argument has been read.
                    ParcelGuard.checkRequest(data);
                    setStatisKey(statisKey);
                    reply.writeNoException();
                    return true;
                }

                case METHOD_CODE_IS_ENABLED: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token, so the check comes right after
                    // enforceInterface.
                    ParcelGuard.checkRequest(data);
                    boolean result = isEnabled();
                    reply.writeNoException();
                    // The result follows the exception header; the proxy reads readException first
                    // and then this int, so this order must stay.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IStatisManagerService {

            private IBinder remoteBinder;

            Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            @Override
            public void setStatisKey(String statisKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Remains -1 when a write before markRequest throws, and that value reaches
                // verifyReply in the finally block.
                int verifyToken = -1;

                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    data.writeString(statisKey);
                    verifyToken = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(remoteBinder, Stub.METHOD_CODE_SET_STATIS_KEY, data, reply, 0);
                    // Surfaces here any exception the stub reported instead of writeNoException.
                    reply.readException();
                } finally {
                    ParcelGuard.verifyReply(reply, verifyToken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isEnabled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int verifyToken = -1;

                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    verifyToken = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(remoteBinder, Stub.METHOD_CODE_IS_ENABLED, data, reply, 0);
                    reply.readException();
                    // Any nonzero int counts as true, matching the stub's 1 or 0 encoding.
                    return reply.readInt() != 0;
                } finally {
                    // Runs before both parcels are recycled, because the reply must not be read
                    // once returned to the pool.
                    ParcelGuard.verifyReply(reply, verifyToken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
