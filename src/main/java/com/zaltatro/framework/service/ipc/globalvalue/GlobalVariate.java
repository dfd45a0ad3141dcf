/*
 * Defines a cross-process key-value store, reached over Android Binder, whose entries are int,
 * boolean, long, String and Bundle values addressed by int keys. Stub is the server side:
 * onTransact receives each call's Parcel, unpacks the arguments in a fixed order, runs the
 * abstract implementation and writes the result into the reply. Proxy2 is the client side: each
 * method packs its arguments in that same order, sends them with a transaction code and reads back
 * the result. Both sides call ParcelGuard around each transaction and use one descriptor string,
 * so changing the argument order, the codes or the descriptor on only one side breaks the calls.
 */
package com.zaltatro.framework.service.ipc.globalvalue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.Map;

/**
 * Every method throws RemoteException because a caller may be talking to another process. Each
 * setter takes a oneTime flag that is passed through unchanged. Any rule about what that flag
 * means, and what a getter returns for a missing key, belongs to the Stub implementation.
 */
public interface GlobalVariate extends IInterface {

    int getCount() throws RemoteException;

    Map getAll() throws RemoteException;

    void setIntValue(boolean oneTime, int key, int value) throws RemoteException;

    int getInt(int key) throws RemoteException;

    void setBoolean(boolean oneTime, int key, boolean b) throws RemoteException;

    boolean getBoolean(int key) throws RemoteException;

    void setLongValue(boolean oneTime, int key, long l) throws RemoteException;

    long getLong(int key) throws RemoteException;

    void setString(boolean oneTime, int key, String str) throws RemoteException;

    String getString(int key) throws RemoteException;

    void setBundle(boolean oneTime, int key, Bundle bundle) throws RemoteException;

    Bundle getBundle(int key) throws RemoteException;


    /**
     * Subclasses supply the storage by implementing the GlobalVariate methods. Stub decodes the
     * incoming Binder calls and hands them to those methods, and asInterface gives clients a local
     * object or a Proxy2.
     */
    public static abstract class Stub extends Binder implements GlobalVariate{

        /**
         * These codes form the wire contract between Proxy2 and dispatchTransact, starting at 1,
         * which is Binder's first user transaction code. Renumbering them makes an older peer run
         * the wrong method on the same bytes.
         */
        static final int TRANSACTION_getCount = 1;
        static final int TRANSACTION_getAll = 2;
        static final int TRANSACTION_setIntValue = 3;
        static final int TRANSACTION_getInt = 4;
        static final int TRANSACTION_setBoolean = 5;
        static final int TRANSACTION_getBoolean = 6;
        static final int TRANSACTION_setLongValue = 7;
        static final int TRANSACTION_getLong = 8;
        static final int TRANSACTION_setString = 9;
        static final int TRANSACTION_getString = 10;
        static final int TRANSACTION_setBundle = 11;
        static final int TRANSACTION_getBundle = 12;

        public Stub(){
            // Registering the descriptor here is what lets queryLocalInterface in asInterface find
            // this object when the caller is in the same process.
            this.attachInterface(this,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
        }

        /**
         * 将服务端的Binder对象转化为客户端可用的接口对象
         * 如果是跨进程通信则返回代理 Proxy2
         * 如果在同一进程内则返回本地对象
         */
        public static GlobalVariate asInterface(IBinder binder){
            // A null binder, such as one from a service that is not connected, gives null rather
            // than a proxy.
            if(binder == null){
                return null ;
            }
            // queryLocalInterface returns this Stub only when the binder lives in the caller's
            // process, so those calls run directly with no parceling.
            IInterface iInterface = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
            if(iInterface != null && iInterface instanceof GlobalVariate){
                return (GlobalVariate) iInterface;
            }
            // A remote binder is wrapped in a new Proxy2 on each call. Callers that want one
            // shared proxy have to cache it themselves.
            return new Proxy2(binder);
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The dispatch result is kept so ParcelGuard.onReplyWritten can see the finished reply
            // first. This happens for unknown codes too, but not when the implementation throws.
            boolean tmp = dispatchTransact(code,data,reply,flags);
            ParcelGuard.onReplyWritten(code,reply);
            return tmp;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                // INTERFACE_TRANSACTION is Binder's built-in descriptor query. It carries no token
                // to check, so the descriptor is written straight back.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    return true;
                }
                case TRANSACTION_getCount:{
                    // enforceInterface throws SecurityException when the caller's leading token
                    // does not match this descriptor. That stops bytes meant for another interface
                    // from being read as arguments.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    // In every case ParcelGuard.onRequestRead runs after all arguments are read
                    // and before the implementation method is called.
                    ParcelGuard.onRequestRead(data);
                    int count = getCount();
                    reply.writeNoException();
                    reply.writeInt(count);
                    return true;
                }
                case TRANSACTION_getAll:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    ParcelGuard.onRequestRead(data);
                    Map mapResult = getAll();
                    reply.writeNoException();
                    // writeMap tags each key and value with its type, so the map can only hold
                    // types that Parcel knows how to write.
                    reply.writeMap(mapResult);
                    return true;
                }
                case TRANSACTION_setIntValue:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    // Booleans travel as ints, and any nonzero value counts as true. For example,
                    // setIntValue(true, 7, 42) arrives as 1, 7, 42 and is read back as
                    // oneTime=true, key=7, value=42.
                    boolean oneTime = 0 != data.readInt();
                    int key = data.readInt();
                    int value = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    setIntValue(oneTime, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getInt:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    int key = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    int intResult = getInt(key);
                    reply.writeNoException();
                    reply.writeInt(intResult);
                    return true;
                }
                case TRANSACTION_setBoolean:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    boolean oneTime = 0 != data.readInt();
                    int key = data.readInt();
                    boolean value = 0 != data.readInt();
                    ParcelGuard.onRequestRead(data);
                    setBoolean(oneTime, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBoolean: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    int key = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    boolean booleanResult = getBoolean(key);
                    reply.writeNoException();
                    // This is the same 1/0 encoding that Proxy2.getBoolean reads back with a
                    // nonzero test.
                    reply.writeInt(booleanResult?1:0);
                    return true;
                }
                case TRANSACTION_setLongValue:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    boolean oneTime = 0 != data.readInt();
                    int key = data.readInt();
                    long value = data.readLong();
                    ParcelGuard.onRequestRead(data);
                    setLongValue(oneTime, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLong:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    int key = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    long longresult = getLong(key);
                    reply.writeNoException();
                    reply.writeLong(longresult);
                    return true;
                }
                case TRANSACTION_setString:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    boolean onetime = 0 != data.readInt();
                    int key = data.readInt();
                    // readString can return null, so a null written by setString reaches the
                    // implementation as null.
                    String value = data.readString();
                    ParcelGuard.onRequestRead(data);
                    setString(onetime, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getString:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    int key = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    String strResult = getString(key);
                    reply.writeNoException();
                    reply.writeString(strResult);
                    return true;
                }
                case TRANSACTION_setBundle:{
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    boolean oneTime = 0 != data.readInt();
                    int key = data.readInt();
                    Bundle value;
                    // A leading int says whether a Bundle follows. Zero means the client passed
                    // null, and no Bundle bytes are read in that case.
                    if (0 != data.readInt()) {
                        value = Bundle.CREATOR.createFromParcel(data);
                    }else{
                        value = null;
                    }
                    ParcelGuard.onRequestRead(data);
                    setBundle(oneTime, key, value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getBundle: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    int key = data.readInt();
                    ParcelGuard.onRequestRead(data);
                    Bundle bunderresult = getBundle(key);
                    reply.writeNoException();
                    // The reply uses the same presence flag that Proxy2.getBundle checks, so a
                    // null result sends only the 0 and no Bundle bytes.
                    if (null != bunderresult) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value rather
                        // than an argument.
                        bunderresult.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                }
            }
            // Codes not handled here go to Binder.onTransact, which handles the platform's own
            // codes and returns false for the rest, telling the caller the call was not
            // understood.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }


        /**
         * Proxy2 runs in the client process and turns each interface call into one synchronous
         * transaction on the remote binder, keeping no state beyond that binder.
         */
        private static class Proxy2 implements GlobalVariate{

            private IBinder remote ;

            /**
             * Only asInterface creates Proxy2, and only after it has returned early for a null
             * binder, so remote is non-null there.
             */
            Proxy2(IBinder remote){ this.remote = remote ;}

            @Override
            public IBinder asBinder() {
                // The raw remote binder is returned, so callers can link to its death or pass it
                // on.
                return remote;
            }

            @Override
            public int getCount() throws RemoteException {
                // Both parcels come from the shared pool and go back in the finally block. They
                // must not be used after the method returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int count = 0;
                // evtId stays -1 when an exception is thrown before beginTransact returns, and
                // that -1 is what endTransact then receives.
                int evtId = -1;
                try{
                    // The token has to be written first, because the stub's enforceInterface reads
                    // it before any argument.
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    // beginTransact runs only after the whole request, token and arguments, has
                    // been written to data.
                    evtId = ParcelGuard.beginTransact(data);
                    // Flag 0 makes this a blocking two-way call, so the thread waits until the
                    // server has filled reply.
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getCount,data,reply,0);
                    // readException rethrows any exception the server wrote in place of
                    // writeNoException, so the result is read only after a successful call.
                    reply.readException();
                    count = reply.readInt();
                }finally {
                    // endTransact sees the reply before either parcel is recycled, and it also
                    // runs on the exception path.
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return count;
            }

            @Override
            public Map getAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Map mapresult;
                int evtId = -1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getAll,data,reply,0);
                    reply.readException();
                    // The map's values are unpacked with Proxy2's class loader, which has to be
                    // able to load every class the server put in the map.
                    mapresult = reply.readHashMap(this.getClass().getClassLoader());
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return mapresult;
            }

            @Override
            public void setIntValue(boolean oneTime, int key, int value) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int evtId = -1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    // Arguments are written in the exact order dispatchTransact reads them: flag,
                    // key, then value.
                    data.writeInt(oneTime?1:0);
                    data.writeInt(key);
                    data.writeInt(value);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_setIntValue,data,reply,0);
                    reply.readException();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getInt(int key) throws RemoteException{
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int intValue ;
                int evtId = - 1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(key);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getInt,data,reply,0);
                    reply.readException();
                    intValue = reply.readInt();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return intValue;
            }

            @Override
            public void setBoolean(boolean oneTime, int key, boolean b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int evtId = - 1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(oneTime?1:0);
                    data.writeInt(key);
                    data.writeInt(b?1:0);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_setBoolean,data,reply,0);
                    reply.readException();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean getBoolean(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean booleanResult;
                int evtId = -1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(key);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getBoolean,data,reply,0);
                    reply.readException();
                    // Any nonzero int counts as true, which matches the stub writing 1 or 0.
                    booleanResult = 0!=reply.readInt();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return booleanResult;
            }

            @Override
            public void setLongValue(boolean oneTime, int key, long l) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int evtId = -1;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(oneTime?1:0);
                    data.writeInt(key);
                    // writeLong has to pair with the stub's readLong. Writing an int here would
                    // shift every read that comes after it.
                    data.writeLong(l);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_setLongValue,data,reply,0);
                    reply.readException();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public long getLong(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                long longResult;
                int evtId = -1;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(key);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getLong,data,reply,0);
                    reply.readException();
                    longResult = reply.readLong();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return longResult;
            }

            @Override
            public void setString(boolean oneTime, int key, String str) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int evtId = -1;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(oneTime?1:0);
                    data.writeInt(key);
                    // writeString accepts null, and the stub reads it back as null.
                    data.writeString(str);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_setString,data,reply,0);
                    reply.readException();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public String getString(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String strResult ;
                int evtId = -1;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(key);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getString,data,reply,0);
                    reply.readException();
                    strResult = reply.readString();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                return strResult;
            }

            @Override
            public void setBundle(boolean oneTime, int key, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int evtId = -1;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(oneTime?1:0);
                    data.writeInt(key);
                    // The presence flag comes before the Bundle so the stub knows whether to call
                    // Bundle.CREATOR. A null bundle sends only the 0.
                    if(null != bundle){
                        data.writeInt(1);
                        // Flag 0 is used because this Bundle is an argument, not a return value.
                        bundle.writeToParcel(data,0);
                    }else{
                        data.writeInt(0);
                    }
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_setBundle,data,reply,0);
                    reply.readException();
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public Bundle getBundle(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                Bundle bundleResult;
                int evtId = -1 ;
                try{
                    OaidMonitor.writeParcelToken(data,"com.zaltatro.framework.service.ipc.iservice.globalvalue.IGlobalVariate");
                    data.writeInt(key);
                    evtId = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(remote,Stub.TRANSACTION_getBundle,data,reply,0);
                    reply.readException();
                    // The server's reply is read the same way: a leading 0 means getBundle
                    // returned null and no Bundle bytes follow.
                    if(0 != reply.readInt()){
                        bundleResult = Bundle.CREATOR.createFromParcel(reply);
                    }else{
                        bundleResult = null;
                    }
                }finally {
                    ParcelGuard.endTransact(reply,evtId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
                // Every getter returns only after readException, so a server-side failure throws
                // instead of returning a partly read value.
                return bundleResult ;
            }
        }

    }
}
