/*
 * Defines a Binder IPC contract for getting, setting, updating and removing string values, and
 * reading a long, each keyed by an int type and a string key. It has a Stub for the serving side
 * and a Proxy for callers. Stub.asInterface hands back the Stub itself when the binder is local,
 * otherwise a Proxy that packs each call into a Parcel under a fixed transaction code.
 * Stub.onTransact routes that code through dispatchTransact, which checks the descriptor, reads
 * the arguments in the order the Proxy wrote them, calls the implementation and fills the reply.
 * Codes 1 to 9, the descriptor string and the argument order must match on both sides.
 */
package com.zaltatro.framework.service.ipc.apm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Each method maps to one transaction code: getString 1, getStringWithLong 2, setString 3,
 * setStringWithExtra 4, removeString 5, removeStringWithLong 6, getStringWithInt 7, updateString 8
 * and getLong 9. Adding a method means adding a case in dispatchTransact and a Proxy method with a
 * new code.
 */
public interface ApmCombineModelService extends IInterface {

    String getString(int i, String str) throws RemoteException;

    String getStringWithLong(int i, String str, long j) throws RemoteException;

    void setString(int i, String str, String str2) throws RemoteException;

    void setStringWithExtra(int i, String str, String str2, String str3) throws RemoteException;

    void removeString(int i, String str) throws RemoteException;

    void removeStringWithLong(int i, String str, long j) throws RemoteException;

    String getStringWithInt(int i,  String str, int codeId) throws RemoteException ;

    void updateString(int type, String key, String value) throws RemoteException;

    /**
     * This is the only method whose reply carries a long rather than a string. Both sides use
     * writeLong and readLong for it.
     */
    long getLong(int i, String str) throws RemoteException ;

    /**
     * A service implements the interface methods by subclassing Stub. Calls from other processes
     * then arrive through onTransact and are dispatched to those methods.
     */
    public abstract  class Stub extends Binder implements ApmCombineModelService{

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it later.
            // asInterface relies on that to skip the Proxy for callers in the same process.
            this.attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
        }

        /**
         * A null binder yields null. A binder that resolves locally to this interface is cast and
         * returned, so calls become direct method calls. Any other binder, including one in
         * another process, is wrapped in a new Proxy on each call.
         */
        public static ApmCombineModelService asInterface(IBinder b) {
            if (b == null) {
                return null;
            }
            // The descriptor here must equal the one attached in the constructor. Otherwise a
            // local Stub would never be found, and in-process callers would go through a Proxy
            // instead.
            IInterface iin = b.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
            if (iin != null && (iin instanceof ApmCombineModelService)) {
                return (ApmCombineModelService) iin;
            }
            return new ApmCombineModelService.Stub.Proxy(b);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean p = dispatchTransact(code, data, reply, flags);
            // The reply is passed here after it has been filled, so ParcelGuard sees the complete
            // reply for every code, the descriptor query and the default branch included.
            com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.afterTransact(code, reply);
            return p;
        }

        /**
         * Every case follows the same order: enforceInterface, read the arguments, finishRead,
         * call the implementation, writeNoException, then write any result. The reads must mirror
         * the Proxy's writes exactly, because a Parcel is read sequentially. For example, reading
         * an int where the Proxy wrote a long would shift every later value.
         */
        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException  {
            String _result;
            switch (code) {
                // INTERFACE_TRANSACTION: report the descriptor
                case 1598968902: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    return true;
                }
                case 1: {
                    // Checks that the caller's parcel starts with this descriptor before any
                    // argument is read. A parcel that fails the check never reaches getString.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // finishRead is called after the last argument is read and before the
                    // implementation runs. It is the same in every case, so new cases should keep
                    // that position.
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    _result = this.getString(_arg0, _arg1);
                    // writeNoException must come before the result. The Proxy calls readException
                    // first and only then reads the string, so the two sides consume the reply in
                    // the same order.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    // The long is read third because getStringWithLong on the Proxy writes int,
                    // String, long in that order.
                    _result = this.getStringWithLong(_arg0, _arg1,_arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    // setString has no result, so the reply carries only the no-exception header
                    // that the Proxy's readException consumes.
                    this.setString(_arg0,_arg1,_arg2);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    // Four values arrive: an int and three strings. The Proxy fills the three
                    // string slots from parameters named value, requestId and extra, and only
                    // their order ties them to str, str2 and str3 here.
                    this.setStringWithExtra(_arg0,_arg1,_arg2,_arg3);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    this.removeString(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    long _arg2 = data.readLong();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    this.removeStringWithLong(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    // The third value is read as an int to match getStringWithInt's writeInt of
                    // codeId. Using readLong here would overrun the parcel.
                    int _arg2 = data.readInt();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    _result = this.getStringWithInt(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    this.updateString(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case   9:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.finishRead(data);
                    // A separate long variable is needed because _result is declared as a String
                    // for the string-returning cases.
                    long _result2 = this.getLong(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeLong(_result2);
                    return true;
                }
                // Unknown codes go to Binder's default handling, which returns false for codes it
                // does not recognise. The return value still flows back through onTransact, so
                // afterTransact runs for them too.
                default: return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Runs in the caller's process and holds only the remote binder. Each method obtains two
         * fresh Parcels, writes the descriptor and arguments, transacts with its code, reads the
         * reply, and recycles both Parcels in finally.
         */
        private static class Proxy implements ApmCombineModelService {
            /**
             * The binder given to asInterface. It is never reassigned, and asBinder returns it, so
             * the caller can get back the original remote object.
             */
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getString(int type, String key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _result;
                // Starts at -1 so that endWrite in finally still gets a value when an exception is
                // thrown before beginWrite returns, for instance while writing the descriptor or
                // arguments.
                int writeToken = -1;
                try {
                    // The descriptor goes in before any argument, because the stub's
                    // enforceInterface checks it first.
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    data.writeInt(type);
                    data.writeString(key);
                    // beginWrite is called only after all arguments are written, so it sees the
                    // finished request. Its token is handed back to endWrite together with the
                    // reply.
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(data);
                    // Flag 0 is passed, and the reply is read right after this call. The method
                    // therefore expects the call to complete with a reply, not as a one-way call.
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    reply.readException();
                    _result = reply.readString();
                } finally {
                    // Runs on success and on failure alike, and before both Parcels are recycled,
                    // so ParcelGuard gets the reply while it is still valid. Neither Parcel may be
                    // used after the two recycle calls below.
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(data);
                }
                return _result;
            }

            @Override
            public String getStringWithLong(int type, String key, long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    _data.writeLong(id);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public void setString(int type, String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    _data.writeString(value);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setStringWithExtra(int type, String value, String requestId, String extra) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(value);
                    _data.writeString(requestId);
                    _data.writeString(extra);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void removeString(int type,String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void removeStringWithLong(int type, String key, long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    _data.writeLong(id);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public String getStringWithInt(int type, String key, int codeId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    _data.writeInt(codeId);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public void updateString(int type, String key, String id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    _data.writeString(id);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply, writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public long getLong(int type, String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                int writeToken = -1;
                try {
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmCombineModelService");
                    _data.writeInt(type);
                    _data.writeString(key);
                    writeToken = com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.beginWrite(_data);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
                    _reply.readException();
                    // Assigned only after readException returns normally. If the remote call
                    // fails, the method exits by exception and this value is never returned.
                    _result = _reply.readLong();
                } finally {
                    com.zaltatro.framework.common.utils.stacktrace.ParcelGuard.endWrite(_reply,  writeToken);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_reply);
                    com.tencent.qmethod.pandoraex.monitor.OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

        }
    }
}
