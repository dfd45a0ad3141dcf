/*
 * Defines a four-call Binder interface that passes an int and two strings, and in some calls a
 * count and a Bundle. It uses the same Stub and Proxy2 layout: asInterface picks the in-process
 * object or a proxy, the proxy writes arguments under transaction codes 1 to 4, and handleTransact
 * reads them in the same order and calls the abstract method. The two calls that take a Bundle
 * treat it as in-out. The server writes the Bundle back into the reply, and the proxy reads the
 * returned contents into the caller's own Bundle. ParcelGuard hooks wrap each transaction on both
 * sides.
 */
package com.zaltatro.framework.service.ipc.piercecaller;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * The switch and Proxy2 set the codes, not this declaration order: invoke is 1, invokeWithCount 2,
 * invokeWithBundle 3, invokeWithCountAndBundle 4.
 */
public interface PierceCaller extends IInterface {
    void invoke(int what, String key, String value) throws RemoteException;

    void invokeWithBundle(int what, String key, String value, Bundle extras) throws RemoteException;

    void invokeWithCount(int what, String key, String value, int count) throws RemoteException;

    void invokeWithCountAndBundle(int what, String key, String value, int count, Bundle extras) throws RemoteException;

    /**
     * Implementations extend Stub. The constructor registers this object under the descriptor, so
     * a same-process asInterface returns it directly.
     */
    public static abstract class Stub extends Binder implements PierceCaller {
        public Stub() {
            this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
        }

        /**
         * Returns null for a null binder, the local object when it already implements
         * PierceCaller, and otherwise a Proxy2 wrapping the remote binder.
         */
        public static PierceCaller asInterface(IBinder binder) {
            PierceCaller result;
            if(binder == null) {
                result = null;
            }
            else {
                IInterface local = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                if(local != null && local instanceof PierceCaller) {
                    result = (PierceCaller)local;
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
            // handleTransact runs first, and the ParcelGuard end hook then sees the finished
            // reply. A throw from handleTransact skips the hook.
            boolean handled = this.handleTransact(code, data, reply, flags);
            ParcelGuard.onServerTransactEnd(code, reply);
            return handled;
        }

        /**
         * Reads must mirror Proxy2's writes field for field. For example, case 2 expects int,
         * string, string, int, and reading count before value would misalign the parcel.
         */
        private boolean handleTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    int what = data.readInt();
                    String key = data.readString();
                    String value = data.readString();
                    ParcelGuard.onServerReadEnd(data);
                    this.invoke(what, key, value);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    int what = data.readInt();
                    String key = data.readString();
                    String value = data.readString();
                    int count = data.readInt();
                    ParcelGuard.onServerReadEnd(data);
                    this.invokeWithCount(what, key, value, count);
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    int what = data.readInt();
                    String key = data.readString();
                    String value = data.readString();
                    Bundle extras;
                    // A leading int marks whether a Bundle follows. A value of 0 means null, and
                    // no Bundle fields are read. A non-zero value means the Bundle's contents
                    // follow and are rebuilt through Bundle.CREATOR.
                    if(data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }

                    // Called after the optional Bundle is consumed, so all incoming data has been
                    // read before the implementation runs.
                    ParcelGuard.onServerReadEnd(data);
                    this.invokeWithBundle(what, key, value, extras);
                    reply.writeNoException();
                    // The Bundle goes back with the same 0/1 presence marker after the
                    // no-exception header, so any changes the implementation made to extras reach
                    // the caller. PARCELABLE_WRITE_RETURN_VALUE tags the write as a return value.
                    if(extras != null) {
                        reply.writeInt(1);
                        extras.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    int what = data.readInt();
                    String key = data.readString();
                    String value = data.readString();
                    // count is read before the Bundle marker, matching the order in
                    // Proxy2.invokeWithCountAndBundle.
                    int count = data.readInt();
                    Bundle extras;
                    if(data.readInt() != 0) {
                        extras = Bundle.CREATOR.createFromParcel(data);
                    }
                    else {
                        extras = null;
                    }

                    ParcelGuard.onServerReadEnd(data);
                    this.invokeWithCountAndBundle(what, key, value, count, extras);
                    reply.writeNoException();
                    // Same write-back as case 3: for a null Bundle the reply ends with a single 0,
                    // otherwise 1 and the Bundle's contents.
                    if(extras != null) {
                        reply.writeInt(1);
                        extras.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }

                    return true;
                }
                // interface descriptor query
                case 1598968902: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    return true;
                }
            }

            // Codes outside 1 to 4 and the descriptor query go to Binder's own onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side forwarder for a binder that is not local. Its only state is the remote
         * IBinder it wraps.
         */
        private static class Proxy2 implements PierceCaller {
            private IBinder binder;

            Proxy2(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void invoke(int what, String key, String value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts at -1 so the finally block has a token to pass even if an exception is
                // thrown before onClientTransactStart.
                int token = -1;
                try {
                    // The descriptor written first is the one the server's enforceInterface
                    // checks, so it must match the Stub's string.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    data.writeInt(what);
                    data.writeString(key);
                    data.writeString(value);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 1 with flag 0 is a blocking call to the server case that reads int,
                    // string, string.
                    OaidMonitor.binderTransact(this.binder, 1, data, reply, 0);
                    reply.readException();
                }
                finally {
                    // Runs on success and on failure. Both parcels are recycled after the hook,
                    // reply first, then data.
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void invokeWithCount(int what, String key, String value, int count) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    data.writeInt(what);
                    data.writeString(key);
                    data.writeString(value);
                    data.writeInt(count);
                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 2 routes to the server case that also reads the trailing count.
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
            public void invokeWithBundle(int what, String key, String value, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    data.writeInt(what);
                    data.writeString(key);
                    data.writeString(value);
                    // A null Bundle is sent as a single 0 int. Otherwise 1 is sent, followed by
                    // the Bundle's contents written with flags 0.
                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    // The hook sees the complete request, including the optional Bundle.
                    token = ParcelGuard.onClientTransactStart(data);
                    OaidMonitor.binderTransact(this.binder, 3, data, reply, 0);
                    reply.readException();
                    // A non-zero marker means the server sent the Bundle back. readFromParcel
                    // loads those contents into the caller's own extras object instead of creating
                    // a new Bundle.
                    if(reply.readInt() != 0) {
                        extras.readFromParcel(reply);
                    }
                }
                finally {
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void invokeWithCountAndBundle(int what, String key, String value, int count, Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.piercecaller.IPierceCaller");
                    data.writeInt(what);
                    data.writeString(key);
                    data.writeString(value);
                    // count goes before the Bundle marker because server case 4 reads it in that
                    // position.
                    data.writeInt(count);
                    if(extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    }
                    else {
                        data.writeInt(0);
                    }

                    token = ParcelGuard.onClientTransactStart(data);
                    // Code 4 routes to the server case that reads count and then the optional
                    // Bundle.
                    OaidMonitor.binderTransact(this.binder, 4, data, reply, 0);
                    reply.readException();
                    // Same in-out handling as invokeWithBundle: the returned contents overwrite
                    // the caller's extras only when the reply marker is non-zero.
                    if(reply.readInt() != 0) {
                        extras.readFromParcel(reply);
                    }
                }
                finally {
                    // The finally block guarantees the end hook and recycling of both parcels even
                    // when readException rethrows a server-side exception.
                    ParcelGuard.onClientTransactEnd(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
