/*
 * Defines a binder service interface for querying SD card details and paths, setting a named
 * boolean option, and registering an SDCardListener callback. The stub receives transactions,
 * checks the interface token, reads the arguments in the order the proxy wrote them, calls the
 * implementation and writes a no-exception marker followed by any result. The proxy does the
 * mirror image for a remote binder, using the same five transaction codes. Both directions pass
 * through ParcelGuard hooks: after reading on the server and after the transaction on both sides.
 * A registered listener crosses the process boundary as a binder, so callbacks flow back through
 * SDCardListener's own proxy.
 */
package com.zaltatro.framework.service.ipc.sdcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * SD卡管理IPC服务
 */
public interface SDCardManagerService extends IInterface {

    String getSdCardInfo() throws RemoteException;

    List<String> getSdCardPaths() throws RemoteException;

    String getSdCardPath(String key) throws RemoteException;

    boolean setOption(String key, boolean value) throws RemoteException;

    void registerListener(SDCardListener listener) throws RemoteException;

    public static abstract class SDCardManagerServiceStub extends Binder implements
            SDCardManagerService {
        public SDCardManagerServiceStub() {
            // Attaching under this descriptor lets asInterface return this object directly when
            // the caller is in the same process.
            attachInterface(this,
                    "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
        }

        /**
         * A null binder gives null; a local binder implementing the interface is returned as is;
         * any other binder is wrapped in a proxy that sends each call as a transaction.
         */
        public static SDCardManagerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder
                    .queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
            if ((iInterface != null) && (iInterface instanceof SDCardManagerService)) {
                return (SDCardManagerService) iInterface;
            }
            return new SDCardManagerServiceProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // The hook runs after dispatch so that it sees the completed reply; the dispatch
            // result is returned unchanged.
            boolean b = dispatchTransact(code, data, reply, flags);
            ParcelGuard.afterServerTransact(code, reply);
            return b;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION -> {
                    // Answers descriptor queries with the same string the stub registered and the
                    // proxy writes as its token.
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    return true;
                }
                case TRANSACTION_getSdCardInfo -> {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // No arguments are read, so the guard is called directly after the token
                    // check.
                    ParcelGuard.afterServerRead(data);
                    String result = getSdCardInfo();
                    reply.writeNoException();
                    // The no-exception marker must precede the result, because the proxy calls
                    // readException before reading the string.
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_getSdCardPaths -> {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    ParcelGuard.afterServerRead(data);
                    List<String> result = getSdCardPaths();
                    reply.writeNoException();
                    // The proxy reads this with createStringArrayList, so a list written here
                    // arrives as a new ArrayList on the client side.
                    reply.writeStringList(result);
                    return true;
                }
                case TRANSACTION_getSdCardPath -> {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // The single key string is the only argument, read in the same position the
                    // proxy wrote it.
                    String str = data.readString();
                    ParcelGuard.afterServerRead(data);
                    String result = getSdCardPath(str);
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                }
                case TRANSACTION_setOption -> {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    String str = data.readString();
                    // The boolean arrives as an int, and any nonzero value counts as true; for
                    // example, setOption("k", true) sends 1, which is read here as true.
                    boolean param = data.readInt() != 0;
                    ParcelGuard.afterServerRead(data);
                    boolean ret = setOption(str, param);
                    reply.writeNoException();
                    // The result goes back as 1 or 0; the proxy turns any nonzero int back into
                    // true.
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerListener -> {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // The listener arrives as a binder and is wrapped through SDCardListener's
                    // asInterface, so a null binder gives a null listener and a remote binder
                    // gives a proxy the service can call back through.
                    SDCardListener listener = SDCardListener.SDCardListenerStub.asInterface(data.readStrongBinder());
                    ParcelGuard.afterServerRead(data);
                    registerListener(listener);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unrecognised codes are left to Binder's default onTransact.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class SDCardManagerServiceProxy implements
                SDCardManagerService {
            private IBinder remote;

            SDCardManagerServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getSdCardInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    // The token goes first because the stub's enforceInterface checks it before
                    // reading anything else.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // The returned value is given back to afterClientTransact in the finally
                    // block; it stays -1 if an exception is thrown before this line runs.
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_getSdCardInfo, _data, _reply, 0);
                    // Any exception the server wrote is rethrown here, before the result string is
                    // read.
                    _reply.readException();
                    String result = _reply.readString();
                    return result;
                } finally {
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            public List<String> getSdCardPaths() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_getSdCardPaths, _data, _reply, 0);
                    _reply.readException();
                    // Reads the list the stub wrote with writeStringList, producing a new
                    // ArrayList on this side.
                    ArrayList<String> result = _reply.createStringArrayList();
                    return result;
                } finally {
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            public String getSdCardPath(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // The key is written after the token and before the guard call, matching the
                    // stub's read order.
                    _data.writeString(key);
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_getSdCardPath, _data, _reply, 0);
                    _reply.readException();
                    String result = _reply.readString();
                    return result;
                } finally {
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            public boolean setOption(String key, boolean param) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    _data.writeString(key);
                    // The boolean is sent as the int 1 or 0, because the stub reads it with
                    // readInt.
                    _data.writeInt(param ? 1 : 0);
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setOption, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the stub's 1 or 0 reply, treating any nonzero value as true.
                    boolean ret = _reply.readInt() != 0;
                    return ret;
                } finally {
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            public void registerListener(SDCardListener listener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelHashCode = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.sdcard.ISDCardManagerService");
                    // A null listener is sent as a null binder; otherwise the listener's binder is
                    // sent so that the service can call onSdCardChanged on it.
                    _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                    parcelHashCode = ParcelGuard.beforeClientTransact(_data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // The guard and the recycling run on success and on failure, with the reply
                    // recycled before the data parcel.
                    ParcelGuard.afterClientTransact(_reply, parcelHashCode);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * The five codes run from FIRST_CALL_TRANSACTION upward in steps of one, and both proxy
         * and stub rely on them; renumbering one side alone would route calls to the wrong method.
         */
        static final int TRANSACTION_getSdCardInfo = FIRST_CALL_TRANSACTION + 0;

        static final int TRANSACTION_getSdCardPaths = FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_getSdCardPath = FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_setOption = FIRST_CALL_TRANSACTION + 3;

        /**
         * registerListener takes the last code, FIRST_CALL_TRANSACTION + 4.
         */
        static final int TRANSACTION_registerListener = FIRST_CALL_TRANSACTION + 4;
    }
}
