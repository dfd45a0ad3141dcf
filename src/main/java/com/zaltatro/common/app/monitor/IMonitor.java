/*
 * Defines a Binder interface for sending monitoring data and control calls to a monitoring
 * service, with the marshalling code for both ends. A caller gets an IMonitor from
 * Stub.asInterface. When the binder is not a local IMonitor, calls go through Proxy2, which writes
 * the interface descriptor and each argument into a Parcel and transacts it under a numeric code.
 * On the receiving side, a concrete Stub subclass gets onTransact, which checks the descriptor,
 * reads the arguments back in the same order and calls the matching abstract method. Every call is
 * one-way except reportRealInfo and dumpState, which wait for a reply and rethrow a reported
 * exception; both ends must agree on codes, argument order and the 1/0 markers used for nullable
 * objects and booleans.
 */
package com.zaltatro.common.app.monitor;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.app.monitor.base.AppInfo;
import com.zaltatro.common.app.monitor.base.MonitorCallback;
import com.zaltatro.common.app.monitor.base.RealInfo;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockConfig;
import com.zaltatro.common.app.monitor.blockcanary.internal.BlockInfo;
import com.zaltatro.common.app.monitor.component.CompInfo;
import com.zaltatro.common.app.monitor.component.metrics.MetricsEntity;
import com.zaltatro.common.app.monitor.component.metrics.MetricsWindowNames;
import com.zaltatro.common.app.monitor.files.FileEntity;
import com.zaltatro.hook.HookPoint;
import com.zaltatro.hook.bitmap.BmpPoint;
import com.zaltatro.hook.io.IOPoint;
import com.zaltatro.hook.provider.ProviderPoint;
import com.zaltatro.hook.view.ViewPoint;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * 监控服务的接口
 */
public interface IMonitor extends IInterface {
    /**
     * Server-side base: a Binder whose onTransact turns incoming transactions into calls on the
     * IMonitor methods a concrete subclass implements. It also holds the client proxy and the
     * factory that chooses between a local object and that proxy.
     */
    abstract class Stub extends Binder implements IMonitor {
        /**
         * Interface token used on every call. The proxy writes it at the head of each data Parcel,
         * onTransact checks it with enforceInterface before reading arguments, and
         * INTERFACE_TRANSACTION returns it. Changing it on only one side makes every call fail
         * that check.
         */
        private static final String DESCRIPTOR = "com.zaltatro.common.app.monitor.IMonitor";

        /**
         * Transaction codes sent over Binder; each value from 1 through 30 is used exactly once.
         * They are declared out of numeric order (reportWindowNames is 18 and reportMetrics is
         * 19), so check a new code for clashes by value, not by position. Both processes must use
         * the same numbers, or a call lands on the wrong method or falls to the default case.
         */
        static final int TRANSACTION_stopMonitor = 1;
        static final int TRANSACTION_reportEvent = 2;
        static final int TRANSACTION_startMonitor = 3;
        static final int TRANSACTION_setBlockConfig = 4;
        static final int TRANSACTION_reportBlockInfo = 5;
        static final int TRANSACTION_reportRealInfo = 6;
        static final int TRANSACTION_reportCompInfo = 7;
        static final int TRANSACTION_reportAppInfo = 8;
        static final int TRANSACTION_setFlag = 9;
        static final int TRANSACTION_dumpState = 20;
        static final int TRANSACTION_registerCallback = 21;
        static final int TRANSACTION_unregisterCallback = 22;
        static final int TRANSACTION_setProcessName = 10;
        static final int TRANSACTION_startSection = 11;
        static final int TRANSACTION_setScene = 12;
        static final int TRANSACTION_reportSample = 13;
        static final int TRANSACTION_reportDuration = 14;
        static final int TRANSACTION_setOptionFlags = 15;
        static final int TRANSACTION_endSection = 16;
        static final int TRANSACTION_recordError = 17;
        static final int TRANSACTION_setPage = 23;
        static final int TRANSACTION_reportMetrics = 19;
        static final int TRANSACTION_reportWindowNames = 18;
        static final int TRANSACTION_reportHookPoint = 24;
        static final int TRANSACTION_reportBmpPoint = 25;
        static final int TRANSACTION_reportIoPoint = 26;
        static final int TRANSACTION_reportViewPoint = 27;
        static final int TRANSACTION_reportProviderPoint = 28;
        static final int TRANSACTION_reportFiles = 29;
        static final int TRANSACTION_setUser = 30;

        /**
         * Returns null for a null binder. If the binder yields an IMonitor from
         * queryLocalInterface, that object is returned and calls skip Parcel marshalling. Any
         * other binder is wrapped in a new Proxy2, so every call to this method builds a fresh
         * proxy around the same binder.
         */
        public static IMonitor asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface returns an object only if one was attached to this binder under
            // DESCRIPTOR; otherwise it returns null and the proxy path is taken.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IMonitor))) {
                return ((IMonitor) iin);
            }
            return new IMonitor.Stub.Proxy2(obj);
        }

        /**
         * Runs on the receiving side for each incoming call. Each case verifies the descriptor,
         * reads the arguments in exactly the order the matching Proxy2 method wrote them, and
         * calls the abstract method. Returning true marks the code as handled. Only the two
         * two-way cases write to reply; the one-way cases leave it untouched.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Standard Binder query for the interface name. It is answered with DESCRIPTOR
                // before any argument is read.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_stopMonitor: {
                    // enforceInterface throws SecurityException when the token at the head of the
                    // Parcel is not DESCRIPTOR. A Parcel built for another interface therefore
                    // never reaches stopMonitor.
                    data.enforceInterface(DESCRIPTOR);
                    this.stopMonitor();
                    return true;
                }

                case TRANSACTION_reportEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // readString yields null when the proxy wrote a null string, so reportEvent
                    // may receive null.
                    _arg0 = data.readString();
                    this.reportEvent(_arg0);
                    return true;
                }
                case TRANSACTION_startMonitor: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startMonitor();
                    return true;
                }
                case TRANSACTION_setBlockConfig: {
                    data.enforceInterface(DESCRIPTOR);
                    BlockConfig _arg0;
                    // Nullable parcelable convention: the proxy writes 1 followed by the object,
                    // or 0 alone for null. Any nonzero marker rebuilds a BlockConfig through its
                    // CREATOR, and 0 passes null. Example: setBlockConfig(null) on the client
                    // sends the token and a single int 0, and the implementation gets null.
                    if ((0 != data.readInt())) {
                        _arg0 = BlockConfig.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setBlockConfig(_arg0);
                    return true;
                }
                case TRANSACTION_reportBlockInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    BlockInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BlockInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportBlockInfo(_arg0);
                    return true;
                }
                // One of only two two-way codes. Once reportRealInfo returns, writeNoException
                // marks success in the reply, so the proxy's readException returns normally. If
                // the implementation throws, that line is never reached.
                case TRANSACTION_reportRealInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    RealInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = RealInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportRealInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_reportCompInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    CompInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = CompInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportCompInfo(_arg0);
                    return true;
                }
                case TRANSACTION_reportAppInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    AppInfo _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AppInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportAppInfo(_arg0);
                    return true;
                }
                // Booleans travel as ints, and any nonzero value reads as true. Example:
                // setFlag(true, "x") sends 1 then "x", giving _arg0 true and _arg1 "x". The int
                // must be read before the string to match the proxy's write order.
                case TRANSACTION_setFlag: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.setFlag(_arg0, _arg1);
                    return true;
                }
                // dumpState takes no arguments but is two-way. The caller stays blocked until
                // dumpState finishes here and writeNoException has been written.
                case TRANSACTION_dumpState: {
                    data.enforceInterface(DESCRIPTOR);
                    this.dumpState();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.zaltatro.common.app.monitor.base.MonitorCallback _arg0;
                    // The callback arrives as a binder reference rather than a flattened value.
                    // MonitorCallback.Stub.asInterface turns it back into a MonitorCallback that
                    // the implementation can call later.
                    _arg0 = com.zaltatro.common.app.monitor.base.MonitorCallback.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    com.zaltatro.common.app.monitor.base.MonitorCallback _arg0;
                    _arg0 = com.zaltatro.common.app.monitor.base.MonitorCallback.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0);
                    return true;
                }
                case TRANSACTION_setProcessName: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setProcessName(_arg0);
                    return true;
                }
                case TRANSACTION_startSection: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.startSection(_arg0);
                    return true;
                }
                case TRANSACTION_setScene: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setScene(_arg0);
                    return true;
                }
                // Four values are read in the fixed order String, int, long, long, mirroring
                // Proxy2.reportSample. Reading a long before the int would shift every later
                // field.
                case TRANSACTION_reportSample: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    int _arg1;
                    _arg1 = data.readInt();
                    long _arg2;
                    _arg2 = data.readLong();
                    long _arg3;
                    _arg3 = data.readLong();
                    this.reportSample(_arg0, _arg1, _arg2, _arg3);
                    return true;
                }
                case TRANSACTION_reportDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    long _arg1;
                    _arg1 = data.readLong();
                    this.reportDuration(_arg0, _arg1);
                    return true;
                }
                // Two boolean ints come before the string. The first maps to enableMetrics and the
                // second to enableExternal, following setOptionFlags's parameter order.
                case TRANSACTION_setOptionFlags: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    boolean _arg1;
                    _arg1 = (0 != data.readInt());
                    java.lang.String _arg2;
                    _arg2 = data.readString();
                    this.setOptionFlags(_arg0, _arg1, _arg2);
                    return true;
                }
                case TRANSACTION_endSection: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.endSection(_arg0);
                    return true;
                }
                case TRANSACTION_recordError: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.recordError(_arg0);
                    return true;
                }
                // Case order in this switch does not matter because dispatch goes by value.
                // reportWindowNames (code 18) uses the same 1/0 nullable marker as the other
                // parcelable reports.
                case TRANSACTION_reportWindowNames: {
                    data.enforceInterface(DESCRIPTOR);
                    MetricsWindowNames _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = MetricsWindowNames.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportWindowNames(_arg0);
                    return true;
                }
                case TRANSACTION_reportMetrics: {
                    data.enforceInterface(DESCRIPTOR);
                    MetricsEntity _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = MetricsEntity.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportMetrics(_arg0);
                    return true;
                }
                case TRANSACTION_setPage: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setPage(_arg0);
                    return true;
                }
                // The hook, bitmap, IO, view and provider point reports from here on share the 1/0
                // nullable marker, and all of them are one-way: none writes a reply.
                case TRANSACTION_reportHookPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    HookPoint _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = HookPoint.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportHookPoint(_arg0);
                    return true;
                }
                case TRANSACTION_reportBmpPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    BmpPoint _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = BmpPoint.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportBmpPoint(_arg0);
                    return true;
                }
                case TRANSACTION_reportIoPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    IOPoint _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = IOPoint.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportIoPoint(_arg0);
                    return true;
                }
                case TRANSACTION_reportViewPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    ViewPoint _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ViewPoint.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportViewPoint(_arg0);
                    return true;
                }
                case TRANSACTION_reportProviderPoint: {
                    data.enforceInterface(DESCRIPTOR);
                    ProviderPoint _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ProviderPoint.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.reportProviderPoint(_arg0);
                    return true;
                }
                case TRANSACTION_reportFiles: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<FileEntity> _arg0;
                    // createTypedArrayList is the counterpart of the proxy's writeTypedList. It
                    // reads the element count and then each FileEntity through its CREATOR, and
                    // yields null when the proxy sent a null list, which is encoded as a count of
                    // -1.
                    _arg0 = data.createTypedArrayList(FileEntity.CREATOR);
                    this.reportFiles(_arg0);
                    return true;
                }

                case TRANSACTION_setUser: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    this.setUser(_arg0);
                    return true;
                }
                // Unlisted codes, including the framework's own codes such as dump or ping, go to
                // Binder's handling, which returns false for codes it does not recognise.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side implementation used when the binder is not a local IMonitor. Each method
         * obtains a pooled Parcel, writes the descriptor token and its arguments, sends them under
         * the matching transaction code, and recycles the Parcel in finally.
         */
        private static class Proxy2 implements IMonitor {
            /**
             * The binder passed in from asInterface. asBinder hands back this same object, so the
             * proxy can itself be passed over Binder.
             */
            private IBinder remote;

            /**
             * No check is made on remote here; asInterface only constructs a proxy for a non-null
             * binder.
             */
            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void stopMonitor() throws android.os.RemoteException {
                // Obtained from Parcel's pool. The finally block returns it even when the
                // transaction throws, so no Parcel is lost on RemoteException.
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    // The token goes first because onTransact calls enforceInterface before
                    // reading anything else.
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // FLAG_ONEWAY with a null reply Parcel: the call returns without waiting for
                    // the service, so the caller learns nothing about whether stopMonitor ran or
                    // failed there.
                    OaidMonitor.binderTransact(remote, TRANSACTION_stopMonitor, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportEvent(String event) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // A null event is written as a null string, and onTransact reads it back as
                    // null.
                    _data.writeString(event);
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportEvent, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void startMonitor() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(remote, TRANSACTION_startMonitor, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBlockConfig(BlockConfig config) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Marker 1 tells onTransact to rebuild the config through BlockConfig.CREATOR.
                    // Flag 0 to writeToParcel means a plain write, not a return value.
                    if ((config != null)) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        // A lone 0 with no object data is what onTransact maps back to null.
                        _data.writeInt(0);
                    }
                    // Sent one-way like most other calls, so a failure inside the service's
                    // setBlockConfig is not reported to this caller.
                    OaidMonitor.binderTransact(remote, TRANSACTION_setBlockConfig, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportBlockInfo(BlockInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportBlockInfo, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Unlike its neighbours, reportRealInfo is two-way: it uses a reply Parcel and flags
             * 0, so the calling thread blocks until the service's reportRealInfo returns. Calling
             * it from the main thread ties that thread to the service's response time.
             */
            @Override
            public void reportRealInfo(RealInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportRealInfo, _data, _reply, 0);
                    // readException rethrows here an exception the service wrote into the reply.
                    // After the service's writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    // Both Parcels are recycled in finally, reply first, whether or not transact
                    // or readException threw.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportCompInfo(CompInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportCompInfo, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportAppInfo(AppInfo appInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((appInfo != null)) {
                        _data.writeInt(1);
                        appInfo.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportAppInfo, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setFlag(boolean enable, String component) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // Encoded as 1 or 0, and decoded on the other side by 0 != readInt(). The
                    // int-then-string order must stay the same on both sides.
                    _data.writeInt(((enable != false) ? (1) : (0)));
                    _data.writeString(component);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setFlag, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * The second two-way call. Even with no arguments, the blocking transaction waits for
             * dumpState to finish in the service, and readException surfaces any exception it
             * reported.
             */
            @Override
            public void dumpState() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    OaidMonitor.binderTransact(remote, TRANSACTION_dumpState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void registerCallback(MonitorCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // The callback is sent as a live binder reference rather than a copy, so the
                    // service can call back into this process later. A null callback sends a null
                    // binder.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    OaidMonitor.binderTransact(remote, TRANSACTION_registerCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void unregisterCallback(MonitorCallback callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    OaidMonitor.binderTransact(remote, TRANSACTION_unregisterCallback, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }


            @Override
            public void setProcessName(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(name);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setProcessName, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void startSection(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(name);
                    OaidMonitor.binderTransact(remote, TRANSACTION_startSection, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setScene(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(name);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setScene, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Arguments go on the wire as cat, interval, time, br, typed String, int, long, long.
             * onTransact reads them in that same order, so adding or reordering a parameter must
             * change both sides together.
             */
            @Override
            public void reportSample(String cat, int interval, long time, long br) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(cat);
                    _data.writeInt(interval);
                    _data.writeLong(time);
                    _data.writeLong(br);
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportSample, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportDuration(String name, long time) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeLong(time);
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportDuration, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * The two booleans are written before the string, enableMetrics first and then
             * enableExternal, each as 1 or 0.
             */
            @Override
            public void setOptionFlags(boolean enableMetrics, boolean enableExternal, String cat) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeInt(((enableMetrics != false) ? (1) : (0)));
                    _data.writeInt(((enableExternal != false) ? (1) : (0)));
                    _data.writeString(cat);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setOptionFlags, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void endSection(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(name);
                    OaidMonitor.binderTransact(remote, TRANSACTION_endSection, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void recordError(String cat) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(cat);
                    OaidMonitor.binderTransact(remote, TRANSACTION_recordError, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportWindowNames(MetricsWindowNames windows) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((windows != null)) {
                        _data.writeInt(1);
                        windows.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportWindowNames, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportMetrics(MetricsEntity field_metrics) throws android.os.RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((field_metrics != null)) {
                        _data.writeInt(1);
                        field_metrics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportMetrics, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setPage(String s) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(s);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setPage, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportHookPoint(HookPoint point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((point != null)) {
                        _data.writeInt(1);
                        point.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportHookPoint, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportBmpPoint(BmpPoint point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((point != null)) {
                        _data.writeInt(1);
                        point.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportBmpPoint, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportIoPoint(IOPoint point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((point != null)) {
                        _data.writeInt(1);
                        point.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportIoPoint, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportViewPoint(ViewPoint point) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((point != null)) {
                        _data.writeInt(1);
                        point.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportViewPoint, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportProviderPoint(ProviderPoint provider) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    if ((provider != null)) {
                        _data.writeInt(1);
                        provider.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportProviderPoint, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportFiles(List<FileEntity> fileEntities) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    // writeTypedList writes the element count followed by each FileEntity, or -1
                    // for a null list, which createTypedArrayList on the other side reads back as
                    // null. The whole list travels in a single transaction.
                    _data.writeTypedList(fileEntities);
                    OaidMonitor.binderTransact(remote, TRANSACTION_reportFiles, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * setUser uses the highest code, 30. Like most calls it is one-way, so the string is
             * sent and the caller returns without a reply.
             */
            @Override
            public void setUser(String s) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(_data, DESCRIPTOR);
                    _data.writeString(s);
                    OaidMonitor.binderTransact(remote, TRANSACTION_setUser, _data, null, android.os.IBinder.FLAG_ONEWAY);
                } finally {
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * Arrives as code 1 and is one-way: the proxy does not wait for it to finish.
     */
    void stopMonitor() throws android.os.RemoteException;

    void reportEvent(String s) throws android.os.RemoteException;

    void startMonitor() throws android.os.RemoteException;

    void setBlockConfig(BlockConfig config) throws android.os.RemoteException;

    void reportBlockInfo(BlockInfo blockInfo) throws android.os.RemoteException;

    /**
     * Two-way: the proxy blocks until this returns in the service and rethrows any exception the
     * service reports.
     */
    void reportRealInfo(RealInfo info) throws android.os.RemoteException;

    void reportCompInfo(CompInfo info) throws android.os.RemoteException;

    void reportAppInfo(AppInfo mAppInfo) throws android.os.RemoteException;

    /**
     * enable arrives as the 1/0 int decoded in onTransact. component may be null, since it travels
     * through writeString and readString.
     */
    void setFlag(boolean enable, String component) throws android.os.RemoteException;

    void setProcessName(String name) throws android.os.RemoteException;

    void startSection(String s) throws android.os.RemoteException;

    void setScene(String s) throws android.os.RemoteException;

    /**
     * Parameters travel in declaration order (String, int, long, long), and the proxy and
     * onTransact both rely on that order.
     */
    void reportSample(String cat, int interval, long time, long br) throws android.os.RemoteException;

    void reportDuration(String name, long time) throws android.os.RemoteException;

    /**
     * The proxy names the last parameter cat; only its position after the two booleans matters on
     * the wire.
     */
    void setOptionFlags(boolean enableMetrics, boolean enableExternal, String filterCat) throws android.os.RemoteException;

    void endSection(String name) throws android.os.RemoteException;

    void recordError(String cat) throws android.os.RemoteException;

    void reportWindowNames(MetricsWindowNames windows) throws android.os.RemoteException;

    void reportMetrics(MetricsEntity metrics) throws android.os.RemoteException;

    /**
     * The only two-way call besides reportRealInfo; callers block until it returns.
     */
    void dumpState() throws android.os.RemoteException;

    /**
     * The callback is passed by binder reference, so the service holds a handle back into the
     * caller's process.
     */
    void registerCallback(MonitorCallback callback) throws RemoteException;

    void unregisterCallback(MonitorCallback callback) throws RemoteException;

    void setPage(String s) throws RemoteException;

    void reportHookPoint(HookPoint point) throws RemoteException;

    void reportBmpPoint(BmpPoint point) throws RemoteException;

    void reportIoPoint(IOPoint point) throws RemoteException;

    void reportViewPoint(ViewPoint point) throws RemoteException;

    void reportProviderPoint(ProviderPoint provider) throws RemoteException;

    /**
     * May receive null when the caller passed a null list, because typed-list marshalling encodes
     * that as a count of -1.
     */
    void reportFiles(List<FileEntity> fileEntities) throws RemoteException;

    void setUser(String s) throws android.os.RemoteException;
}
