/*
 * Defines a Binder IPC interface with four calls, plus a server-side Stub and a client-side Proxy2
 * that carry those calls through Parcels under transaction codes 1 to 4. A caller gets an
 * implementation from Stub.asInterface, which returns either the in-process Stub or a Proxy2. Each
 * Proxy2 method writes the descriptor and its arguments, sends the transaction, then reads back
 * the exception status and any result. On the receiving side, onTransact goes through
 * handleTransact, which checks the descriptor, reads the arguments in the order the proxy wrote
 * them, and calls the abstract method. ParcelGuard hooks wrap both sides of each transaction.
 */
package com.zaltatro.framework.service.ipc.performance;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * The switch in Stub and the codes in Proxy2 fix the transaction codes, not the order of
 * declaration here: checkState is 1, setFlags 2, setFlagsWithTag 3, and reportMetric 4 even though
 * it is declared second.
 */
public interface PerformanceService extends IInterface {
    boolean checkState(boolean flag, String first, String second) throws RemoteException;

    void reportMetric(String name, int type, long value) throws RemoteException;

    void setFlags(boolean first, boolean second, String tag) throws RemoteException;

    void setFlagsWithTag(boolean first, boolean second, String name, String tag) throws RemoteException;

    /**
     * Implementations extend Stub and supply the four methods. The constructor registers this
     * object under the descriptor, so queryLocalInterface on it returns the object itself.
     */
    public static abstract class Stub extends Binder implements PerformanceService {
        public Stub() {
            this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
        }

        /**
         * Returns null for a null binder. Returns the local object when the binder lives in this
         * process and already implements the interface, so calls skip parceling. Otherwise returns
         * a Proxy2 that forwards each call across the binder.
         */
        public static PerformanceService asInterface(IBinder binder) {
            PerformanceService result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                if(local != null && local instanceof PerformanceService) {
                    result = (PerformanceService)local;
                }
                else {
                    result = new Proxy2(binder);
                }
            }

            return result;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // onServerTransactEnd runs after handleTransact returns, including codes passed to
            // super. If handleTransact throws, the exception propagates and this hook is skipped.
            boolean handled = this.handleTransact(code, data, reply, flags);
            ParcelGuard.onServerTransactEnd(code, reply);
            return handled;
        }

        /**
         * Each case must read values in the same order and types that the matching Proxy2 method
         * writes them, because a mismatch shifts every later read.
         */
        private boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    // enforceInterface rejects a parcel whose leading descriptor differs from this
                    // interface's, so a call aimed at the wrong binder fails before any argument
                    // is read.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    // Booleans travel as ints: the proxy writes 1 or 0, and any non-zero value
                    // reads as true.
                    boolean flag = data.readInt() != 0;
                    String first = data.readString();
                    String second = data.readString();
                    // Called once all arguments are consumed and before the implementation runs.
                    ParcelGuard.onServerReadEnd(data);
                    // The boolean result goes back as 1 or 0 after the no-exception header, which
                    // is the layout Proxy2.checkState reads: status first, then the int.
                    int result = this.checkState(flag, first, second) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    // Case 2 reads two booleans and one string, matching Proxy2.setFlags.
                    boolean first = data.readInt() != 0;
                    boolean second = data.readInt() != 0;
                    String tag = data.readString();
                    ParcelGuard.onServerReadEnd(data);
                    this.setFlags(first, second, tag);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    boolean first = data.readInt() != 0;
                    boolean second = data.readInt() != 0;
                    // Case 3 reads the two strings after the two booleans, name before tag, as
                    // Proxy2.setFlagsWithTag writes them.
                    String name = data.readString();
                    String tag = data.readString();
                    ParcelGuard.onServerReadEnd(data);
                    this.setFlagsWithTag(first, second, name, tag);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    String name = data.readString();
                    int type = data.readInt();
                    // Case 4 reads the value with readLong to match the writeLong in
                    // Proxy2.reportMetric, so the full 64-bit value arrives intact.
                    long value = data.readLong();
                    ParcelGuard.onServerReadEnd(data);
                    this.reportMetric(name, type, value);
                    reply.writeNoException();
                    return true;
                }
                // interface descriptor query
                case 1598968902: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    return true;
                }
            }

            // Codes not matched above go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side forwarder used when the binder is not local. It holds only the remote
         * IBinder and shares no other state.
         */
        private static class Proxy2 implements PerformanceService {
            private IBinder binder;

            Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public boolean checkState(boolean flag, String first, String second) throws RemoteException {
                // Both parcels come from the pool and are recycled in finally, so they are
                // returned even when the transaction or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // token starts at -1, so onClientTransactEnd in finally still receives a value
                // when an exception is thrown before onClientTransactStart runs.
                int token = -1;
                try {
                    // This descriptor is what enforceInterface checks on the server, so it must
                    // match the Stub's string exactly.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    data.writeInt(flag ? 1 : 0);
                    data.writeString(first);
                    data.writeString(second);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Flag 0 makes this a blocking two-way call, so when it returns, reply holds
                    // the server's exception status and result.
                    OaidMonitor.binderTransact(this.binder, 1, data, reply, 0);
                    // readException rethrows an exception the server reported, so the result int
                    // is read only after a normal reply.
                    reply.readException();
                    return reply.readInt() != 0;
                }
                finally {
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setFlags(boolean first, boolean second, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    data.writeInt(first ? 1 : 0);
                    data.writeInt(second ? 1 : 0);
                    data.writeString(tag);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 2 routes to the server case that reads two booleans and a string.
                    OaidMonitor.binderTransact(this.binder, 2, data, reply, 0);
                    reply.readException();
                }
                finally {
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setFlagsWithTag(boolean first, boolean second, String name, String tag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    data.writeInt(first ? 1 : 0);
                    data.writeInt(second ? 1 : 0);
                    data.writeString(name);
                    data.writeString(tag);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 3 routes to the server case that reads two booleans and then two
                    // strings.
                    OaidMonitor.binderTransact(this.binder, 3, data, reply, 0);
                    reply.readException();
                }
                finally {
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void reportMetric(String name, int type, long value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.performance.IPerformanceService");
                    data.writeString(name);
                    data.writeInt(type);
                    data.writeLong(value);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 4 routes to the server case that reads a string, an int and a long, in
                    // that order.
                    OaidMonitor.binderTransact(this.binder, 4, data, reply, 0);
                    reply.readException();
                }
                finally {
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
