/*
 * Defines a Binder contract for sending one HornetEntity report to another process, with a Stub
 * that receives transactions and a Proxy that sends them. asInterface hands back the local Stub
 * when the binder lives in the caller's process and wraps any other binder in a Proxy. Proxy
 * writes the descriptor token, a presence flag and the entity, then transacts with the report
 * code. Stub reads them in that same order and calls report. ParcelGuard hooks bracket each
 * exchange on both sides.
 */
package com.zaltatro.framework.service.ipc.hornet;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.statistics.entity.HornetEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface IHornetService extends IInterface {

    /**
     * 上报
     *
     * @param entity 上报实体
     * @throws RemoteException RemoteException
     */
    void report(HornetEntity entity) throws RemoteException;

    abstract class Stub extends Binder implements IHornetService {

        /**
         * Both Stub and Proxy use this one constant, so the token the proxy writes always matches
         * what enforceInterface checks on the receiving side.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.statis.hornet.IHornetService";
        private static final int METHOD_CODE_REPORT = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, so callers must handle a missing service.
         */
        public static IHornetService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }

            IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof IHornetService)) {
                return ((IHornetService) iInterface);
            }

            return new Proxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The reply check runs after every dispatch, including unknown codes handed to the
            // Binder default.
            boolean result = dispatchTransact(code, data, reply, flags);
            ParcelGuard.checkReply(code, reply);
            return result;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query without enforceInterface, because such a parcel
                // carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case METHOD_CODE_REPORT: {
                    data.enforceInterface(DESCRIPTOR);
                    // A leading 0 means the proxy sent null, so report can receive a null entity.
                    HornetEntity entity = (data.readInt() != 0) ? HornetEntity.CREATOR.createFromParcel(data) : null;
                    // Runs after the whole payload is read and before report is called.
                    ParcelGuard.checkRequest(data);
                    report(entity);
                    reply.writeNoException();
                    return true;
                }
            }

            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IHornetService {

            private IBinder remoteBinder;

            Proxy(IBinder remoteBinder) {
                this.remoteBinder = remoteBinder;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            @Override
            public void report(HornetEntity entity) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays -1 if anything throws before markRequest, and verifyReply in the finally
                // block then receives -1.
                int verifyToken = -1;

                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);

                    // The presence flag must come before the entity, because the stub reads the
                    // int first to decide whether to parse.
                    if (entity != null) {
                        data.writeInt(1);
                        entity.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }

                    // Marks the parcel only after the full payload has been written.
                    verifyToken = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(remoteBinder, Stub.METHOD_CODE_REPORT, data, reply, 0);
                    // Rethrows on this side any exception the stub wrote in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    ParcelGuard.verifyReply(reply, verifyToken);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
