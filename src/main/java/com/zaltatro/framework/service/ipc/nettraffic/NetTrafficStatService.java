/*
 * Carries two calls, a traffic record and a monitoring state, across a Binder link, with a Stub
 * that receives them and a nested proxy that sends them. A caller turns an IBinder into this
 * interface through Stub.asInterface, which returns the local Stub inside the same process and a
 * proxy otherwise. The proxy writes the descriptor and the arguments into a Parcel and sends them
 * under a numeric code. The Stub's handler reads them back in the same order and calls the
 * subclass. ParcelGuard calls bracket the parcels on both sides.
 */
package com.zaltatro.framework.service.ipc.nettraffic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface NetTrafficStatService extends IInterface {
    /**
     * Sent as transaction code 2. The int goes on the wire before the long, and the Stub must read
     * them in that same order.
     */
    void recordTraffic(int networkType, long txBytes) throws RemoteException;

    /**
     * Sent as transaction code 1 even though it is declared second, because the code number, not
     * the declaration order, pairs a proxy method with a Stub case.
     */
    void setMonitorState(int state) throws RemoteException;

    public static abstract class Stub extends Binder
            implements NetTrafficStatService {
        public Stub() {
            // The same descriptor string must appear here, in asInterface, in every
            // enforceInterface and in the proxy's token. If one differs, the same-process lookup
            // misses and the interface check rejects the call.
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
        }

        /**
         * Returns null for a null binder. It returns the object itself when the binder lives in
         * this process and implements the interface, and otherwise a new proxy that marshals every
         * call.
         */
        public static NetTrafficStatService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
            if (queryLocalInterface != null && queryLocalInterface instanceof NetTrafficStatService) {
                return (NetTrafficStatService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // If the handler throws, the exception leaves here and onTransactFinished is skipped.
            final boolean handled = this.handleTransaction(code, data, reply, flags);
            // Runs after both handled and delegated codes, receiving the reply exactly as the
            // handler left it.
            ParcelGuard.onTransactFinished(code, reply);
            return handled;
        }

        private boolean handleTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            switch (code) {
                default: {
                    // Unknown codes fall through to Binder's own onTransact, which returns false
                    // for codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
                }
                // INTERFACE_TRANSACTION: reply with the descriptor
                case 1598968902: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
                    return true;
                }
                case 1: {
                    // Throws a SecurityException when the parcel does not start with this
                    // descriptor, so no argument is read from a foreign parcel.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
                    final int state = data.readInt();
                    // Called after all arguments are read and before the implementation runs;
                    // every case follows this order.
                    ParcelGuard.onArgumentsRead(data);
                    this.setMonitorState(state);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
                    final int networkType = data.readInt();
                    // Read as a long to match the proxy's writeLong, so the 8 bytes are taken as
                    // one value and nothing after them shifts.
                    final long txBytes = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    this.recordTraffic(networkType, txBytes);
                    reply.writeNoException();
                    return true;
                }
            }
        }

        /**
         * Client side: each call packs its arguments, sends them to the remote binder, waits, and
         * unpacks the reply.
         */
        private static class Proxy2 implements NetTrafficStatService {
            private IBinder remote;

            Proxy2(final IBinder mRemote) {
                this.remote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void recordTraffic(final int networkType, final long txBytes) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                // A value of -1 means the guard was never begun. If writing the token or an
                // argument throws first, the finally block still runs and hands -1 to endTransact.
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
                    data.writeInt(networkType);
                    data.writeLong(txBytes);
                    // Begun only after every argument is written, so the guard sees the complete
                    // request.
                    token = ParcelGuard.beginTransact(data);
                    // Flags 0 make this a blocking two-way call: the thread waits until the Stub
                    // has filled the reply.
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    // Rethrows an exception the Stub reported in the reply header. After
                    // writeNoException it returns normally, and there is no result to read.
                    reply.readException();
                } finally {
                    // Runs even when the transaction or readException throws. The guard is closed
                    // and both parcels go to parcelRecycle, so neither may be touched afterwards.
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setMonitorState(final int state) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.nettraffic.INetTrafficStatService");
                    data.writeInt(state);
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
