/*
 * Carries file-operation progress from one process to another over Binder, as a path change, a
 * state value, completion or cancellation. Callers get an instance from Stub.asInterface, which
 * returns the local object when the binder lives in the same process and otherwise wraps it in
 * Proxy2. Proxy2 packs each call into a Parcel, with the interface descriptor first and then the
 * arguments, and sends it under a transaction code from 1 to 4. On the receiving side,
 * Stub.onTransact checks the descriptor, reads the arguments in the same order and calls the
 * matching abstract method, so the codes and the argument order must stay identical on both sides.
 */
package com.zaltatro.common.filemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface FileInteractiveEventListener extends IInterface {

    /**
     * Sent as transaction code 1. The string goes through Parcel writeString and readString, so a
     * null path arrives as null.
     */
    void onPathChanged(String path) throws RemoteException;

    /**
     * Sent as transaction code 2. No range is checked, so any int passes through unchanged.
     */
    void onStateChanged(int state) throws RemoteException;

    /**
     * Sent as transaction code 3 and carries no arguments.
     */
    void onFinished() throws RemoteException;

    /**
     * Sent as transaction code 4 and carries no arguments.
     */
    void onCancelled() throws RemoteException;

    /**
     * Receiving side, which subclasses complete by implementing the four callbacks.
     */
    abstract class Stub extends Binder implements FileInteractiveEventListener {
        public Stub() {
            // Registering the descriptor lets queryLocalInterface on this binder return this
            // object to callers in the same process.
            attachInterface(this, "com.zaltatro.common.filemanager.IFileInteractiveEventListener");
        }

        public static FileInteractiveEventListener asInterface(IBinder obj)
        {
            if (obj == null) {
                return null;
            }

            // For a same-process binder this returns the object itself, so calls run directly
            // without marshalling.
            IInterface localInterface = obj.queryLocalInterface("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
            if ((localInterface != null) && ((localInterface instanceof FileInteractiveEventListener))) {
                return (FileInteractiveEventListener)localInterface;
            }
            // Otherwise a new Proxy2 is built on each call.
            return new Proxy2(obj);
        }

        /**
         * ParcelGuard.onReplyWritten runs after every dispatch, including unknown codes handed to
         * the superclass.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled = dispatchTransaction(code, data, reply, flags);
            ParcelGuard.onReplyWritten(code, reply);
            return handled;
        }
        private boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code)
            {
                default:
                    // Binder.onTransact returns false for codes it does not recognise.
                    return super.onTransact(code, data, reply, flags);
                // IBinder.INTERFACE_TRANSACTION
                case 1598968902:
                    reply.writeString("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    return true;
                case 1:
                    // A mismatched descriptor makes enforceInterface throw SecurityException
                    // before any argument is read.
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    String path = data.readString();
                    // Called after the arguments are read but before the handler runs.
                    ParcelGuard.onRequestRead(data);
                    onPathChanged(path);
                    // Marks the call as successful, so readException on the calling side returns
                    // normally.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    int state = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    onStateChanged(state);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    ParcelGuard.onRequestRead(data);
                    onFinished();
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    ParcelGuard.onRequestRead(data);
                    onCancelled();
                    reply.writeNoException();
                    return true;
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Calling side, which turns each method call into a transaction on the remote binder.
         */
        private static class Proxy2 implements FileInteractiveEventListener {
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onPathChanged(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starting at -1 means afterTransact receives -1 if anything fails before
                // beforeTransact returns.
                int _token = -1;
                try {
                    // The descriptor goes in before any argument, which matches the
                    // enforceInterface check the Stub makes before reading.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    data.writeString(path);
                    _token = ParcelGuard.beforeTransact(data);
                    // With flags 0 the call is not one-way, so the caller waits for a reply.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    // Rethrows any exception the receiving side wrote into the reply.
                    reply.readException();
                } finally {
                    // Being in finally, this cleanup runs even when the transaction throws. Both
                    // parcels are recycled, reply before data.
                    ParcelGuard.afterTransact(reply, _token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onStateChanged(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    data.writeInt(state);
                    _token = ParcelGuard.beforeTransact(data);
                    // Code 2 here must match the onStateChanged case in dispatchTransaction.
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterTransact(reply, _token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onFinished() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    _token = ParcelGuard.beforeTransact(data);
                    // Code 3, with only the descriptor in the parcel.
                    OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterTransact(reply, _token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            public void onCancelled() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.common.filemanager.IFileInteractiveEventListener");
                    _token = ParcelGuard.beforeTransact(data);
                    // Code 4, with only the descriptor in the parcel.
                    OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.afterTransact(reply, _token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
