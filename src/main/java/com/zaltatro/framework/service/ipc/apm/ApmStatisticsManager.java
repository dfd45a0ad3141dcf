/*
 * Defines a cross-process statistics interface whose calls are mostly keyed by ApmDataEnum,
 * together with the Binder plumbing that carries those calls between processes. A caller gets
 * either the service object itself or a proxy that packs each call into a Parcel, sends it under a
 * numbered transaction code and unpacks the reply. On the service side, onTransact passes the
 * incoming Parcel to dispatch, which reads the arguments in the order the proxy wrote them, calls
 * the matching method on the concrete subclass and writes any result back. Both halves must agree
 * on the descriptor string, on each code from 1 to 22 and on the field order, so changing one side
 * alone breaks the call. ParcelGuard is told about each transaction on both sides.
 */
package com.zaltatro.framework.service.ipc.apm;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.DataCollectApmEntity;
import com.zaltatro.common.apm.NetQualityEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.Map;

/**
 * When a call goes through the proxy, each method can throw RemoteException if the transport fails
 * or the service side reports an exception. A null ApmDataEnum argument is legal: the proxy sends
 * it as a presence flag of 0, and dispatch rebuilds it as null.
 */
public interface ApmStatisticsManager extends IInterface {
    /**
     * Transaction code 2. The payload is the enum's presence flag, then the enum if it is present,
     * then the long. The layout is the same as setValue, so only the code tells the two calls
     * apart.
     */
    void addValue(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 15. The service writes the long after the no-exception header, and the
     * proxy reads it back in that same order.
     */
    long getValue(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 8. The boolean reply travels as an int. The proxy treats 0 as false and any
     * other value as true.
     */
    boolean hasData(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 9. It has the same request and reply layout as hasData.
     */
    boolean isActive(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 16. The map is sent with Parcel.writeMap and read back with readHashMap, so
     * its keys and values must be types that Parcel can write. The raw Map type is kept on both
     * sides.
     */
    @SuppressWarnings("rawtypes")
    Map getStatistics(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 21. The entity is sent behind a presence flag, and it is rebuilt through
     * DataCollectApmEntity.CREATOR.
     */
    void reportData(DataCollectApmEntity dataCollectApmEntity) throws RemoteException;

    /**
     * Transaction code 20. The entity is sent behind a presence flag, and it is rebuilt through
     * NetQualityEntity.CREATOR.
     */
    void reportNetQuality(NetQualityEntity netQualityEntity) throws RemoteException;

    /**
     * Transaction code 11. The request carries only the enum and its flag, and the reply carries
     * nothing after the header.
     */
    void reset(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 13. The enum and the Bundle each have their own presence flag, written enum
     * first. Either one can be null without affecting the other.
     */
    void setBundle(ApmDataEnum apmDataEnum, Bundle bundle) throws RemoteException;

    /**
     * Transaction code 4, with the same enum-then-long layout as setValue.
     */
    void setCount(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 14. The boolean is written as the int 1 or 0, and dispatch reads any
     * non-zero int as true.
     */
    void setEnabled(ApmDataEnum apmDataEnum, boolean enabled) throws RemoteException;

    /**
     * Transaction code 5, with the enum-then-long layout.
     */
    void setMax(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 6, with the enum-then-long layout.
     */
    void setMin(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 18. This is the only method that takes a plain int instead of an enum, and
     * the int is written raw with no presence flag.
     */
    void setFlag(int id, boolean enabled) throws RemoteException;

    /**
     * Transaction code 22. The wire layout matches setEnabled, but the code is different, so the
     * service routes it to a different method.
     */
    void setFlagValue(ApmDataEnum apmDataEnum, boolean enabled) throws RemoteException;

    /**
     * Transaction code 17. Two strings are sent with no enum. A null string survives the trip as
     * null, because Parcel.writeString encodes null.
     */
    void setProperty(String name, String value) throws RemoteException;

    /**
     * Transaction code 10. The fields go as enum flag, enum, key, then value, and dispatch must
     * read the two strings in that same order or they arrive swapped.
     */
    void setStrings(ApmDataEnum apmDataEnum, String key, String value) throws RemoteException;

    /**
     * Transaction code 3, with the enum-then-long layout.
     */
    void setTime(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 7, with the enum-then-long layout.
     */
    void setTotal(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 1, with the enum-then-long layout.
     */
    void setValue(ApmDataEnum apmDataEnum, long value) throws RemoteException;

    /**
     * Transaction code 12. Only the enum is sent.
     */
    void start(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * Transaction code 19. Only the enum is sent.
     */
    void stop(ApmDataEnum apmDataEnum) throws RemoteException;

    /**
     * A concrete subclass supplies the interface methods, and incoming Binder calls reach them
     * through onTransact and dispatch. The class is also the Binder object itself, which is why
     * asBinder returns this.
     */
    static abstract class ApmStatisticsStub extends Binder implements ApmStatisticsManager {

        public ApmStatisticsStub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process hand it back. asInterface can then return the stub directly instead of
            // wrapping it in a proxy.
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
        }

        /**
         * Used by asInterface when the binder has no matching local interface. Every method
         * follows the same steps: obtain two pooled parcels, write the token and the arguments,
         * start tracking, transact, read the exception header and any result, then end tracking
         * and recycle both parcels in finally.
         */
        private static class ApmStatisticsProxy implements ApmStatisticsManager {
            /**
             * This is set once in the constructor and is the only route to the service. Every
             * proxy method transacts on it.
             */
            private IBinder remote;

            ApmStatisticsProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setValue(ApmDataEnum dataType, long value) throws RemoteException {
                // Both parcels come from Parcel's pool. The finally block returns them on every
                // path, including when the transaction throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The -1 is what endTrack receives if something throws before beginTrack assigns a
                // real key, for example when writeToParcel fails part-way.
                int _trackBinderKey = -1;
                try {
                    // The token must be the first thing in the request, because the service's
                    // enforceInterface checks it before reading any argument.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // Presence flag scheme: for example, setValue(null, 5) writes the token, then
                    // the int 0, then the long 5. Dispatch reads the 0, sets the enum to null and
                    // goes straight on to read 5.
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    // Tracking starts only after every argument is written, so the tracked request
                    // is complete when it is sent.
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 1 must stay equal to case 1 in dispatch. Flags 0 makes this a two-way
                    // call, so the caller blocks until the service method returns.
                    OaidMonitor.binderTransact(this.remote, 1, _data, _reply, 0);
                    // If the service side wrote an exception into the reply, this rethrows it
                    // here. Otherwise it consumes the header that writeNoException wrote.
                    _reply.readException();
                } finally {
                    // endTrack takes the reply, so it has to run before the reply is recycled. It
                    // runs whether the call succeeded or threw.
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    // Neither parcel may be used after this point, since both have gone back to
                    // the pool.
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void addValue(ApmDataEnum dataType, long value) throws RemoteException {
                // This method has the same steps as setValue. Only the transaction code, 2,
                // differs, so a wrong code here would silently call setValue or another setter on
                // the service.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 2 must match case 2 in dispatch.
                    OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setTime(ApmDataEnum dataType, long value) throws RemoteException {
                // Enum-then-long request sent under code 3. There is no reply payload beyond the
                // exception header.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 3 routes to setTime in dispatch.
                    OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setCount(ApmDataEnum dataType, long value) throws RemoteException {
                // Enum-then-long request sent under code 4.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 4 routes to setCount in dispatch.
                    OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setMax(ApmDataEnum dataType, long value) throws RemoteException {
                // Enum-then-long request sent under code 5.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 5 routes to setMax in dispatch.
                    OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setMin(ApmDataEnum dataType, long value) throws RemoteException {
                // Enum-then-long request sent under code 6.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 6 routes to setMin in dispatch.
                    OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setTotal(ApmDataEnum dataType, long value) throws RemoteException {
                // Enum-then-long request sent under code 7.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeLong(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 7 routes to setTotal in dispatch.
                    OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean hasData(ApmDataEnum dataType) throws RemoteException {
                // Because the default is true, only a reply int of exactly 0 yields false. For
                // example, 0 gives false, while 1 or 7 gives true.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // No long follows the enum here. The request ends after the enum, matching
                    // case 8, which reads nothing more.
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
                    _reply.readException();
                    // The result int is read only after readException has consumed the header,
                    // matching the order in which dispatch writes the header and then the int.
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    // The return value is fixed before the finally block recycles the reply, so
                    // the recycling cannot change it.
                    return _result;
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isActive(ApmDataEnum dataType) throws RemoteException {
                // Like hasData, this defaults to true and turns false only when the reply int is
                // 0.
                boolean _result = true;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 9 routes to isActive in dispatch.
                    OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() == 0) {
                        _result = false;
                    }
                    return _result;
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setStrings(ApmDataEnum dataType, String key, String value) throws RemoteException {
                // The request carries the enum flag and enum, then the two strings.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Key before value. Case 10 reads the strings in this same order.
                    _data.writeString(key);
                    _data.writeString(value);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 10 routes to setStrings in dispatch.
                    OaidMonitor.binderTransact(this.remote, 10, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reset(ApmDataEnum dataType) throws RemoteException {
                // The request carries only the enum, and the reply carries only the exception
                // header.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 11 routes to reset in dispatch.
                    OaidMonitor.binderTransact(this.remote, 11, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void start(ApmDataEnum dataType) throws RemoteException {
                // This has the same request shape as reset, but is sent under code 12.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 12 routes to start in dispatch.
                    OaidMonitor.binderTransact(this.remote, 12, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBundle(ApmDataEnum dataType, Bundle bundle) throws RemoteException {
                // Two nullable parcelables go out in a fixed order, each behind its own presence
                // flag.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The Bundle's flag follows the enum's data, so case 13 reads the second flag
                    // only after the enum has been rebuilt or skipped.
                    if (bundle != null) {
                        _data.writeInt(1);
                        bundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 13 routes to setBundle in dispatch.
                    OaidMonitor.binderTransact(this.remote, 13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setEnabled(ApmDataEnum dataType, boolean enabled) throws RemoteException {
                // The int form of the boolean starts at 0 and becomes 1 only when enabled is true.
                int i = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (enabled) {
                        i = 1;
                    }
                    // This is written after the enum, and case 14 reads it at the same position.
                    _data.writeInt(i);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 14 routes to setEnabled in dispatch.
                    OaidMonitor.binderTransact(this.remote, 14, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public long getValue(ApmDataEnum dataType) throws RemoteException {
                // The request is the enum alone, and the reply carries a single long after the
                // header.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 15 routes to getValue in dispatch.
                    OaidMonitor.binderTransact(this.remote, 15, _data, _reply, 0);
                    _reply.readException();
                    // The long is read before the finally block recycles the reply. If
                    // readException throws, no value is read.
                    return _reply.readLong();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Map getStatistics(ApmDataEnum dataType) throws RemoteException {
                // The request is the enum alone, and the reply carries a map written by writeMap.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 16 routes to getStatistics in dispatch.
                    OaidMonitor.binderTransact(this.remote, 16, _data, _reply, 0);

                    _reply.readException();
                    // The proxy class's own class loader is used to resolve any parcelable classes
                    // found among the map's values.
                    return _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setProperty(String name, String property) throws RemoteException {
                // No enum or presence flag is sent, only the two strings.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // Name first, then property, which matches the read order in case 17.
                    _data.writeString(name);
                    _data.writeString(property);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 17 routes to setProperty in dispatch.
                    OaidMonitor.binderTransact(this.remote, 17, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setFlag(int id, boolean flag) throws RemoteException {
                // The id is written as a raw int followed by the boolean's int form, and no enum
                // is sent.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    _data.writeInt(id);
                    // True is sent as 1 and false as 0. Case 18 reads any non-zero value as true.
                    _data.writeInt(flag ? 1 : 0);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 18 routes to setFlag in dispatch.
                    OaidMonitor.binderTransact(this.remote, 18, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void stop(ApmDataEnum dataType) throws RemoteException {
                // The request is the enum alone, under code 19.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 19 routes to stop in dispatch.
                    OaidMonitor.binderTransact(this.remote, 19, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportNetQuality(NetQualityEntity netQuality) throws RemoteException {
                // The only argument is the entity behind its presence flag.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // A null entity sends only the int 0, and case 20 then passes null to
                    // reportNetQuality.
                    if (netQuality != null) {
                        _data.writeInt(1);
                        netQuality.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 20 routes to reportNetQuality in dispatch.
                    OaidMonitor.binderTransact(this.remote, 20, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void reportData(DataCollectApmEntity data) throws RemoteException {
                // The only argument is the entity behind its presence flag.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 21 routes to reportData in dispatch.
                    OaidMonitor.binderTransact(this.remote, 21, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setFlagValue(ApmDataEnum dataType, boolean enabled) throws RemoteException {
                // This mirrors setEnabled's encoding, with the int set to 1 only for true.
                int i = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _trackBinderKey = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (dataType != null) {
                        _data.writeInt(1);
                        dataType.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    if (enabled) {
                        i = 1;
                    }
                    _data.writeInt(i);
                    _trackBinderKey = ParcelGuard.beginTrack(_data);
                    // Code 22 routes to setFlagValue in dispatch.
                    OaidMonitor.binderTransact(this.remote, 22, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endTrack(_reply, _trackBinderKey);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * A null binder gives null. A binder registered in this process under the descriptor is
         * returned as the service object itself, so calls skip parceling and ParcelGuard. Any
         * other binder is wrapped in a new proxy on each call.
         */
        public static ApmStatisticsManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
            // The instanceof check keeps a local interface of some other type, registered under
            // the same descriptor, from being cast, and wraps the binder in a proxy instead.
            if (iin == null || !(iin instanceof ApmStatisticsManager)) {
                return new ApmStatisticsProxy(binder);
            }
            return (ApmStatisticsManager) iin;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _result = dispatch(code, data, reply, flags);
            ParcelGuard.onTransactDone(code, reply);
            return _result;
        }

        /**
         * Each case checks the token and reads the arguments in the proxy's write order. It then
         * notifies ParcelGuard, calls the implementation, writes the no-exception header and then
         * any result, and returns true to mark the code as handled.
         */
        private boolean dispatch(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // One variable is shared by every case that takes an enum, since only one case runs
            // per call.
            ApmDataEnum _arg0;
            switch (code) {
                case 1:
                    // A request whose token is not this descriptor is rejected before any argument
                    // is read.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // A flag of 0 means no enum bytes follow, so the next read starts at the long.
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    long _arg1 = data.readLong();
                    // This must come after the last argument read and before the implementation
                    // runs, which is the same position in every case.
                    ParcelGuard.onArgumentsRead(data);
                    setValue(_arg0, _arg1);
                    // The header has to precede any result, because the proxy's readException
                    // consumes it first.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The long for addValue is read at the same position as in case 1.
                    long _arg12 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    addValue(_arg0, _arg12);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // This reads the setTime long that follows the enum.
                    long _arg13 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    setTime(_arg0, _arg13);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // This reads the setCount long that follows the enum.
                    long _arg14 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    setCount(_arg0, _arg14);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // This reads the setMax long that follows the enum.
                    long _arg15 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    setMax(_arg0, _arg15);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // This reads the setMin long that follows the enum.
                    long _arg16 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    setMin(_arg0, _arg16);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // This reads the setTotal long that follows the enum.
                    long _arg17 = data.readLong();
                    ParcelGuard.onArgumentsRead(data);
                    setTotal(_arg0, _arg17);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    // No long is read here, because the hasData request ends after the enum.
                    boolean _result = hasData(_arg0);
                    reply.writeNoException();
                    // The result is written as 1 or 0, and the proxy maps 0 back to false.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case 9:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    boolean _result2 = isActive(_arg0);
                    reply.writeNoException();
                    // Same encoding as case 8, with 1 for true and 0 for false.
                    reply.writeInt(_result2 ? 1 : 0);
                    return true;
                case 10:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The first string is the key and the second is the value, as the proxy wrote
                    // them.
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    ParcelGuard.onArgumentsRead(data);
                    setStrings(_arg0, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    // reset receives null if the proxy sent a flag of 0.
                    reset(_arg0);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    // start receives null if the proxy sent a flag of 0.
                    start(_arg0);
                    reply.writeNoException();
                    return true;
                case 13:
                    // Declared inside the case, and only assigned and used here.
                    Bundle _bundle;
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    // The second presence flag is for the Bundle, so a null enum and a non-null
                    // Bundle are decoded independently.
                    if (data.readInt() != 0) {
                        _bundle = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _bundle = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    setBundle(_arg0, _bundle);
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _arg18;
                    // Any non-zero int counts as true, not only 1.
                    if (data.readInt() != 0) {
                        _arg18 = true;
                    } else {
                        _arg18 = false;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    setEnabled(_arg0, _arg18);
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    long _result3 = getValue(_arg0);
                    reply.writeNoException();
                    // The long follows the header, which is the order in which the proxy's
                    // getValue reads it.
                    reply.writeLong(_result3);
                    return true;
                case 16:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    @SuppressWarnings("rawtypes")
                    Map _result4 = getStatistics(_arg0);
                    reply.writeNoException();
                    // The map goes out after the header, where the proxy's readHashMap expects it.
                    reply.writeMap(_result4);
                    return true;
                case 17:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    String _name = data.readString();
                    String _property = data.readString();
                    ParcelGuard.onArgumentsRead(data);
                    setProperty(_name, _property);
                    reply.writeNoException();
                    return true;
                case 18:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // The id is read raw, since setFlag sends no presence flag.
                    int _arg03 = data.readInt();
                    boolean _arg19;
                    // As in case 14, any non-zero int is read as true.
                    if (data.readInt() != 0) {
                        _arg19 = true;
                    } else {
                        _arg19 = false;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    setFlag(_arg03, _arg19);
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    stop(_arg0);
                    reply.writeNoException();
                    return true;
                case 20:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // A flag of 0 yields null without consuming any entity bytes.
                    NetQualityEntity _netQuality = data.readInt() != 0 ? NetQualityEntity.CREATOR.createFromParcel(data) : null;
                    ParcelGuard.onArgumentsRead(data);
                    reportNetQuality(_netQuality);
                    reply.writeNoException();
                    return true;
                case 21:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    // A flag of 0 yields null without consuming any entity bytes.
                    DataCollectApmEntity _collectData = data.readInt() != 0 ? DataCollectApmEntity.CREATOR.createFromParcel(data) : null;
                    ParcelGuard.onArgumentsRead(data);
                    reportData(_collectData);
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    if (data.readInt() != 0) {
                        _arg0 = ApmDataEnum.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _arg110;
                    // The boolean follows the enum, in the layout written by the proxy's
                    // setFlagValue.
                    if (data.readInt() != 0) {
                        _arg110 = true;
                    } else {
                        _arg110 = false;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    setFlagValue(_arg0, _arg110);
                    reply.writeNoException();
                    return true;
                case 1598968902:
                    // INTERFACE_TRANSACTION: answer with the interface descriptor
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.statis.apm.IApmStatisticsManagerService");
                    return true;
                default:
                    // Codes outside 1 to 22 and the interface query go to Binder's default
                    // handling, which returns false for codes it does not know.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
