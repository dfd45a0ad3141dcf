/*
 * Carries a message-center service's 35 operations across processes over Binder.
 * MsgManagerStub.asInterface gives a client either the service's own object, when it lives in the
 * same process, or a MsgManagerProxy that writes the descriptor and arguments into a Parcel in a
 * fixed order and sends them under a numeric transaction code. On the service side onTransact
 * routes that code through handleTransact, which checks the descriptor, reads the arguments back
 * in the same order, calls the method a service subclass implements and writes the reply.
 * ParcelGuard hooks bracket both sides, so codes, argument order and types must change on both
 * sides together.
 */
package com.zaltatro.framework.service.ipc.msgcenter;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.msgcenter.entity.FollowUsersEntity;
import com.zaltatro.common.msgcenter.entity.MsgCallback;
import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.msgcenter.entity.MsgExtra;
import com.zaltatro.common.msgcenter.entity.MsgListEntity;
import com.zaltatro.common.userinfo.entity.FriendEntity;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * Contract shared by the service implementation and the client proxy. Every method declares
 * RemoteException because a proxy call can fail in transport or rethrow an exception that the
 * service side wrote into the reply.
 */
public interface IMsgManagerService extends IInterface {
    /**
     * Base class a service extends to receive calls. It is itself a Binder, registers itself under
     * DESCRIPTOR, and turns each incoming transaction into a call on the abstract interface
     * methods, which the subclass must implement.
     */
    public static abstract class MsgManagerStub extends Binder
            implements IMsgManagerService {
        /**
         * Interface token that every proxy call writes first and every handled transaction checks
         * with enforceInterface. Both ends must use this exact string, and it is also the key
         * asInterface uses to find an object in the same process.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.msgcenter.IMsgManagerService";
        /**
         * Transaction codes 1 through 35, one per interface method, each value used once; 1 is the
         * first code Binder allows for user calls. handleTransact matches them as bare number
         * literals, so renumbering one here has to be repeated in its case label, or calls will
         * reach the wrong method.
         */
        static final int TRACTION_addFollowUsers = 33;
        static final int TRACTION_checkMsgState = 25;
        static final int TRACTION_clearAll = 20;
        static final int TRACTION_clearMsgs = 21;
        static final int TRACTION_countMsgs = 32;
        static final int TRACTION_deleteMsg = 5;
        static final int TRACTION_deleteSession = 23;
        static final int TRACTION_destroy = 35;
        static final int TRACTION_getFollowUsers = 31;
        static final int TRACTION_getFriends = 24;
        static final int TRACTION_getLatestMsgTime = 17;
        static final int TRACTION_getMsgEntities = 10;
        static final int TRACTION_getMsgEntity = 4;
        static final int TRACTION_getMsgExtras = 11;
        static final int TRACTION_getMsgList = 3;
        static final int TRACTION_getMsgListByUser = 6;
        static final int TRACTION_getMsgTimestamp = 29;
        static final int TRACTION_getVersion = 30;
        static final int TRACTION_hasUnread = 28;
        static final int TRACTION_init = 18;
        static final int TRACTION_isFollowed = 34;
        static final int TRACTION_isMsgExist = 26;
        static final int TRACTION_refresh = 12;
        static final int TRACTION_registerListener = 1;
        static final int TRACTION_release = 22;
        static final int TRACTION_removeMsg = 27;
        static final int TRACTION_reset = 19;
        static final int TRACTION_saveMsg = 15;
        static final int TRACTION_sendBatchMsgs = 9;
        static final int TRACTION_sendChatMsg = 14;
        static final int TRACTION_sendMsg = 13;
        static final int TRACTION_setMsgRead = 16;
        static final int TRACTION_setNotify = 8;
        static final int TRACTION_unregisterListener = 2;
        static final int TRACTION_updateMsg = 7;

        /**
         * attachInterface records this object under DESCRIPTOR, which is what lets
         * queryLocalInterface in asInterface hand this object back directly to callers in the same
         * process.
         */
        public MsgManagerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw IBinder into the interface, preferring a direct reference over a round trip
         * through parcels when the service is local.
         */
        public static IMsgManagerService asInterface(IBinder obj) {
            // A null binder yields a null interface rather than a proxy wrapped around nothing.
            if (obj == null)
                return null;

            // queryLocalInterface returns an object only when the binder was created in this
            // process and attached under the same descriptor; for a binder from another process it
            // yields null.
            IInterface iInterface = obj
                    .queryLocalInterface(DESCRIPTOR);

            // The instanceof test keeps an object attached under this descriptor but not
            // implementing this interface from being cast; such a binder falls through to a proxy.
            if ((iInterface != null)
                    && ((iInterface instanceof IMsgManagerService))) {
                return (IMsgManagerService) iInterface;
            }
            // Remote case: a new proxy is built on each call, so callers that invoke asInterface
            // repeatedly get distinct proxy objects wrapping the same binder.
            return new MsgManagerProxy(obj);
        }

        /**
         * Entry point Binder calls for each incoming transaction. Dispatch runs first, and
         * ParcelGuard.onTransactDone sees the code and the filled reply only when it returns
         * normally; if an implementation method throws, the hook is skipped and the exception
         * leaves this method.
         */
        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags)
                throws RemoteException {
            boolean res = handleTransact(code, data, reply, flags);
            ParcelGuard.onTransactDone(code, reply);
            return res;
        }
        /**
         * Dispatches on the transaction code. Each user case follows one order: enforceInterface,
         * read arguments exactly as the proxy wrote them, ParcelGuard.onDataRead, call the
         * implementation, writeNoException, then write the result. The result must come after
         * writeNoException because the proxy's readException consumes that header before it reads
         * any value.
         */
        private boolean handleTransact(int code, Parcel data,
                                       Parcel reply, int flags) throws RemoteException {
            // The default label is listed first, but label order does not affect matching in a
            // Java switch; any code not listed below goes to the base Binder handling, which
            // returns false for codes it does not recognise.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                case 1598968902: // INTERFACE_TRANSACTION: answer with the descriptor
                    // No enforceInterface, ParcelGuard.onDataRead or writeNoException here: the
                    // reply carries only the descriptor string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                // registerListener: key string, then the callback's binder.
                // MsgCallbackStub.asInterface wraps that binder so the implementation receives a
                // MsgCallback through which it can call back into the client.
                case 1:
                    // enforceInterface throws SecurityException when the caller's interface token
                    // differs from DESCRIPTOR, so nothing is read or executed for a mismatched
                    // caller.
                    data.enforceInterface(DESCRIPTOR);
                    String key = data.readString();
                    MsgCallback listener = MsgCallback.MsgCallbackStub
                            .asInterface(data.readStrongBinder());
                    // Called after the last argument is read and before the implementation runs,
                    // so the hook sees the parcel with its read position past every argument.
                    ParcelGuard.onDataRead(data);
                    registerListener(key, listener);
                    // Writes the zero exception header that the proxy's readException expects;
                    // this case has no result after it.
                    reply.writeNoException();
                    return true;
                // unregisterListener mirrors case 1 on the wire. Whether the wrapper built here is
                // the same object as the one given to registerListener depends on
                // MsgCallbackStub.asInterface; the binder returned by its asBinder() is what the
                // two calls have in common.
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    String key2 = data.readString();
                    MsgCallback listener2 = MsgCallback.MsgCallbackStub
                            .asInterface(data.readStrongBinder());
                    ParcelGuard.onDataRead(data);
                    unregisterListener(key2, listener2);
                    reply.writeNoException();
                    return true;
                // getMsgList: string key, long, long, int, then a boolean sent as an int. Example:
                // a client passing isLastTime true writes 1, the read below evaluates 1 != 0, and
                // the implementation sees true; any non-zero int would also read as true.
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();
                    boolean _arg4 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    MsgListEntity _result = getMsgList(_arg0, _arg1, _arg2, _arg3,
                            _arg4);
                    reply.writeNoException();
                    // Nullable return encoding: a leading 1 means a MsgListEntity follows, 0 means
                    // null and nothing follows. The proxy reads this flag before touching CREATOR,
                    // so both sides must keep it even for results that are never null.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel the object is being
                        // written as a return value, which a Parcelable may use to release
                        // resources once written.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // getMsgEntity: string key then long id; the result uses the same 1/0 presence
                // flag as case 3.
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_1 = data.readString();
                    long _arg1_1 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    MsgEntity _result_1 = getMsgEntity(_arg0_1, _arg1_1);
                    reply.writeNoException();
                    if (_result_1 != null) {
                        reply.writeInt(1);
                        _result_1.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // deleteMsg: string key then long id; no return value, so the reply holds only the
                // exception header.
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_2 = data.readString();
                    long _arg1_2 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    deleteMsg(_arg0_2, _arg1_2);
                    reply.writeNoException();
                    return true;
                // getMsgListByUser: unlike getMsgList, the long comes before the string, matching
                // the order in which the proxy writes them for this method.
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_3 = data.readLong();
                    String _arg1_3 = data.readString();
                    ParcelGuard.onDataRead(data);
                    MsgListEntity _result_2 = getMsgListByUser(_arg0_3, _arg1_3);
                    reply.writeNoException();
                    if (_result_2 != null) {
                        reply.writeInt(1);
                        _result_2.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                // updateMsg: long, string, long, then two booleans sent as ints; the boolean
                // result goes back as 1 or 0.
                case 7:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_4 = data.readLong();
                    String _arg1_4 = data.readString();
                    long _arg2_1 = data.readLong();
                    boolean _arg3_1 = (data.readInt() != 0);
                    boolean _arg4_1 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    boolean _result_3 = updateMsg(_arg0_4, _arg1_4, _arg2_1,
                            _arg3_1, _arg4_1);
                    reply.writeNoException();
                    reply.writeInt(_result_3 ? 1 : 0);
                    return true;
                // setNotify: a long then one boolean; replies with 1 or 0.
                case 8:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_5 = data.readLong();
                    boolean _arg1_5 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    boolean _result_4 = setNotify(_arg0_5, _arg1_5);
                    reply.writeNoException();
                    reply.writeInt(_result_4 ? 1 : 0);
                    return true;
                // sendBatchMsgs: long, a string array, then two booleans; the int the
                // implementation returns is written back unchanged.
                case 9:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_6 = data.readLong();
                    // createStringArray rebuilds the array the proxy wrote with writeStringArray;
                    // a null array from the client comes back as null here, and an empty one as a
                    // zero-length array.
                    String[] _arg1_6 = data.createStringArray();
                    boolean _arg2_2 = (data.readInt() != 0);
                    boolean _arg3_2 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    int _result_5 = sendBatchMsgs(_arg0_6, _arg1_6, _arg2_2,
                            _arg3_2);
                    reply.writeNoException();
                    reply.writeInt(_result_5);
                    return true;
                // getMsgEntities: one long in, a typed list out.
                case 10:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_7 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    List<MsgEntity> _result_6 = getMsgEntities(_arg0_7);
                    reply.writeNoException();
                    // writeTypedList writes the element count followed by each element; a null
                    // list is written as count -1, which the proxy's createTypedArrayList turns
                    // back into null.
                    reply.writeTypedList(_result_6);
                    return true;
                // getMsgExtras: long then string; the typed list result is encoded as in case 10.
                case 11:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_8 = data.readLong();
                    String _arg1_7 = data.readString();
                    ParcelGuard.onDataRead(data);
                    List<MsgExtra> _result_7 = getMsgExtras(_arg0_8, _arg1_7);
                    reply.writeNoException();
                    reply.writeTypedList(_result_7);
                    return true;
                // refresh takes no arguments, yet the descriptor check and ParcelGuard.onDataRead
                // still run, so this call passes through the same hooks as the others.
                case 12:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    refresh();
                    reply.writeNoException();
                    return true;
                // sendMsg: long, int, string, long, then an int array; returns nothing.
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_9 = data.readLong();
                    int _arg1_8 = data.readInt();
                    String _arg2_3 = data.readString();
                    long _arg3_3 = data.readLong();
                    // createIntArray gives null when the proxy wrote a null relateIds array, so
                    // the implementation receives null in that case.
                    int[] _arg4_2 = data.createIntArray();
                    ParcelGuard.onDataRead(data);
                    sendMsg(_arg0_9, _arg1_8, _arg2_3, _arg3_3, _arg4_2);
                    reply.writeNoException();
                    return true;
                // sendChatMsg: six arguments in the order long, long, string, boolean as int,
                // long, int; the proxy writes them in this same order.
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_10 = data.readLong();
                    long _arg1_9 = data.readLong();
                    String _arg2_4 = data.readString();
                    boolean _arg3_4 = (data.readInt() != 0);
                    long _arg4_3 = data.readLong();
                    int _arg5 = data.readInt();
                    ParcelGuard.onDataRead(data);
                    sendChatMsg(_arg0_10, _arg1_9, _arg2_4, _arg3_4, _arg4_3,
                            _arg5);
                    reply.writeNoException();
                    return true;
                // saveMsg: the one case that reads a Parcelable argument.
                case 15:
                    data.enforceInterface(DESCRIPTOR);
                    MsgEntity _arg0_11;
                    // Presence flag written by the proxy: 0 means the client passed null, so
                    // createFromParcel is not called and the implementation receives null; 1 means
                    // a MsgEntity follows.
                    if (data.readInt() != 0) {
                        _arg0_11 = MsgEntity.CREATOR
                                .createFromParcel(data);
                    } else {
                        _arg0_11 = null;
                    }
                    ParcelGuard.onDataRead(data);
                    saveMsg(_arg0_11);
                    reply.writeNoException();
                    return true;
                // setMsgRead: string, long, boolean; boolean result as 1 or 0.
                case 16:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_12 = data.readString();
                    long _arg1_10 = data.readLong();
                    boolean _arg2_5 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    boolean _result_8 = setMsgRead(_arg0_12, _arg1_10, _arg2_5);
                    reply.writeNoException();
                    reply.writeInt(_result_8 ? 1 : 0);
                    return true;
                // getLatestMsgTime: string then long; the long result is written with writeLong,
                // so the proxy must read it back with readLong.
                case 17:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_13 = data.readString();
                    long _arg1_11 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    long _result_9 = getLatestMsgTime(_arg0_13, _arg1_11);
                    reply.writeNoException();
                    reply.writeLong(_result_9);
                    return true;
                // init, reset, clearAll and release (codes 18, 19, 20 and 22) share this shape: no
                // arguments, no result, and only the exception header in the reply.
                case 18:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    init();
                    reply.writeNoException();
                    return true;
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    reset();
                    reply.writeNoException();
                    return true;
                case 20:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    clearAll();
                    reply.writeNoException();
                    return true;
                // clearMsgs: a single long; no result.
                case 21:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_14 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    clearMsgs(_arg0_14);
                    reply.writeNoException();
                    return true;
                case 22:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    release();
                    reply.writeNoException();
                    return true;
                // deleteSession: a single long; no result.
                case 23:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_15 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    deleteSession(_arg0_15);
                    reply.writeNoException();
                    return true;
                // getFriends: one long in, a list of FriendEntity out, with a null list encoded as
                // count -1 by writeTypedList.
                case 24:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_16 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    List<FriendEntity> _result_10 = getFriends(_arg0_16);
                    reply.writeNoException();
                    reply.writeTypedList(_result_10);
                    return true;
                // checkMsgState: long, long, int; the proxy writes the int last, so these reads
                // must stay in this order.
                case 25:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_17 = data.readLong();
                    long _arg1_12 = data.readLong();
                    int _arg2_6 = data.readInt();
                    ParcelGuard.onDataRead(data);
                    boolean _result_11 = checkMsgState(_arg0_17, _arg1_12, _arg2_6);
                    reply.writeNoException();
                    reply.writeInt(_result_11 ? 1 : 0);
                    return true;
                // isMsgExist: long, string, long; boolean result as 1 or 0.
                case 26:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_18 = data.readLong();
                    String _arg1_13 = data.readString();
                    long _arg2_7 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    boolean _result_12 = isMsgExist(_arg0_18, _arg1_13, _arg2_7);
                    reply.writeNoException();
                    reply.writeInt(_result_12 ? 1 : 0);
                    return true;
                // removeMsg has the same argument layout as isMsgExist under its own code, 27; the
                // two cases differ only in which implementation method they call.
                case 27:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_19 = data.readLong();
                    String _arg1_14 = data.readString();
                    long _arg2_8 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    boolean _result_13 = removeMsg(_arg0_19, _arg1_14, _arg2_8);
                    reply.writeNoException();
                    reply.writeInt(_result_13 ? 1 : 0);
                    return true;
                // hasUnread: long then string; boolean result.
                case 28:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_20 = data.readLong();
                    String _arg1_15 = data.readString();
                    ParcelGuard.onDataRead(data);
                    boolean _result_14 = hasUnread(_arg0_20, _arg1_15);
                    reply.writeNoException();
                    reply.writeInt(_result_14 ? 1 : 0);
                    return true;
                // getMsgTimestamp: a single string in, a long out.
                case 29:
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0_21 = data.readString();
                    ParcelGuard.onDataRead(data);
                    long _result_15 = getMsgTimestamp(_arg0_21);
                    reply.writeNoException();
                    reply.writeLong(_result_15);
                    return true;
                // getVersion: no arguments, with the int result written directly by writeInt.
                case 30:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    int _result_16 = getVersion();
                    reply.writeNoException();
                    reply.writeInt(_result_16);
                    return true;
                // getFollowUsers: one long in, a typed list of FollowUsersEntity out.
                case 31:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_22 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    List<FollowUsersEntity> _result_17 = getFollowUsers(_arg0_22);
                    reply.writeNoException();
                    reply.writeTypedList(_result_17);
                    return true;
                // countMsgs: two longs in, an int out.
                case 32:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_23 = data.readLong();
                    long _arg1_16 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    int _result_18 = countMsgs(_arg0_23, _arg1_16);
                    reply.writeNoException();
                    reply.writeInt(_result_18);
                    return true;
                // addFollowUsers: a typed list first, then a long and two booleans; returns an
                // int.
                case 33:
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArrayList reads the count the proxy wrote with writeTypedList; a
                    // count of -1, from a null list on the client, yields null rather than an
                    // empty list.
                    List<FollowUsersEntity> _arg0_24 = data
                            .createTypedArrayList(FollowUsersEntity.CREATOR);
                    long _arg1_17 = data.readLong();
                    boolean _arg2_9 = (data.readInt() != 0);
                    boolean _arg3_5 = (data.readInt() != 0);
                    ParcelGuard.onDataRead(data);
                    int _result_19 = addFollowUsers(_arg0_24, _arg1_17, _arg2_9,
                            _arg3_5);
                    reply.writeNoException();
                    reply.writeInt(_result_19);
                    return true;
                // isFollowed: one long in, a boolean out.
                case 34:
                    data.enforceInterface(DESCRIPTOR);
                    long _arg0_25 = data.readLong();
                    ParcelGuard.onDataRead(data);
                    boolean _result_20 = isFollowed(_arg0_25);
                    reply.writeNoException();
                    reply.writeInt(_result_20 ? 1 : 0);
                    return true;
                // destroy: the highest code, 35; like init it sends nothing back but the exception
                // header.
                case 35:
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    destroy();
                    reply.writeNoException();
                    return true;
            }
        }

        /**
         * For the stub the Binder itself is the transport object, so this returns this; the proxy
         * returns its remote binder instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation used when the service lives in another process. Each method
         * follows one pattern: obtain two parcels, write the descriptor token and the arguments,
         * call ParcelGuard.beginCall, send the transaction, let readException rethrow any
         * service-side exception, read the result, then in finally call ParcelGuard.endCall and
         * recycle both parcels.
         */
        private static class MsgManagerProxy implements IMsgManagerService {
            /**
             * Binder of the remote service, handed in by asInterface; each call is sent to it and
             * asBinder returns it.
             */
            private IBinder remote;

            MsgManagerProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Sends transaction 1. A null listener is sent as a null binder, so the service gets
             * no callback binder to call.
             */
            @Override
            public void registerListener(String key, MsgCallback listener)
                    throws RemoteException {
                // Both parcels come from the platform pool and are handed back through
                // parcelRecycle in the finally block, on success and on failure.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so that endCall in finally still gets a defined value when an
                // exception occurs before beginCall returns, for example while an argument is
                // being written.
                int parcelToken=-1;
                try {
                    // Written before any argument because the stub's first step, enforceInterface,
                    // reads the interface token at the start of the parcel; DESCRIPTOR is passed
                    // here.
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data
                            .writeStrongBinder((listener != null) ? listener
                                    .asBinder() : null);
                    // Called after the last argument is written, so the token it returns refers to
                    // the complete request; endCall later receives the same token together with
                    // the reply.
                    parcelToken=ParcelGuard.beginCall(_data);
                    // Code 1 is given as a literal equal to TRACTION_registerListener; the flags
                    // value 0 is the Binder setting for a call that waits for a reply.
                    OaidMonitor.binderTransact(remote,1, _data, _reply, 0);
                    // Reads the header the stub wrote with writeNoException; if the service side
                    // reported an exception it is rethrown here, and the finally block still runs.
                    _reply.readException();
                } finally {
                    // Runs on success and failure alike, so beginCall and endCall stay paired; the
                    // reply parcel is recycled before the data parcel.
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void unregisterListener(String key, MsgCallback listener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data
                            .writeStrongBinder((listener != null) ? listener
                                    .asBinder() : null);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 3. The result is fully read from the reply before finally recycles
             * it, which is why _result is assigned inside try and only returned afterwards.
             */
            @Override
            public MsgListEntity getMsgList(String key, long userId, long time,
                                            int sort, boolean isLastTime) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MsgListEntity _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(userId);
                    _data.writeLong(time);
                    _data.writeInt(sort);
                    _data.writeInt((isLastTime) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgList, _data, _reply, 0);
                    _reply.readException();
                    // Reads the presence flag the stub wrote: 0 returns null without touching
                    // CREATOR, while any non-zero value builds a MsgListEntity from the rest of
                    // the reply.
                    if (_reply.readInt() != 0) {
                        _result = MsgListEntity.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 4 with key then id, and decodes an optional MsgEntity with the
             * same flag scheme as getMsgList.
             */
            @Override
            public MsgEntity getMsgEntity(String key, long id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MsgEntity _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgEntity, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = MsgEntity.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 5; nothing is read after readException.
             */
            @Override
            public void deleteMsg(String key, long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_deleteMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 6; the long is written before the key, the reverse of
             * getMsgEntity, to match case 6.
             */
            @Override
            public MsgListEntity getMsgListByUser(long userID, String key)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                MsgListEntity _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userID);
                    _data.writeString(key);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgListByUser, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = MsgListEntity.CREATOR
                                .createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 7. Each boolean is written as 1 or 0, and the result is true for
             * any non-zero reply int.
             */
            @Override
            public boolean updateMsg(long userId, String key, long mID,
                                     boolean isRead, boolean deleteNotify) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeString(key);
                    _data.writeLong(mID);
                    _data.writeInt((isRead) ? 1 : 0);
                    _data.writeInt((deleteNotify) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_updateMsg, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 8 with a long and one boolean written as an int.
             */
            @Override
            public boolean setNotify(long userId, boolean noNotify)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeInt((noNotify) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_setNotify, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 9 and returns the int the service wrote.
             */
            @Override
            public int sendBatchMsgs(long time, String[] mobiles,
                                     boolean addMsgNotify, boolean containPersonal)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(time);
                    // writeStringArray accepts null and encodes it so that the stub's
                    // createStringArray yields null.
                    _data.writeStringArray(mobiles);
                    _data.writeInt((addMsgNotify) ? 1 : 0);
                    _data.writeInt((containPersonal) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_sendBatchMsgs, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 10; createTypedArrayList rebuilds each MsgEntity with its CREATOR
             * and returns null if the stub wrote a null list.
             */
            @Override
            public List<MsgEntity> getMsgEntities(long id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<MsgEntity> _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgEntities, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(MsgEntity.CREATOR);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 11 with id then mobile; returns the MsgExtra list, which may be
             * null.
             */
            @Override
            public List<MsgExtra> getMsgExtras(long id, String mobile)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<MsgExtra> _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeString(mobile);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgExtras, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(MsgExtra.CREATOR);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 12 carrying only the descriptor token; no arguments and no result.
             */
            @Override
            public void refresh() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_refresh, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 13. writeIntArray writes the length and elements, or -1 for a null
             * relateIds, matching createIntArray in the stub.
             */
            @Override
            public void sendMsg(long id, int msgType, String userName,
                                long time, int[] relateIds) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(id);
                    _data.writeInt(msgType);
                    _data.writeString(userName);
                    _data.writeLong(time);
                    _data.writeIntArray(relateIds);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_sendMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 14; the six values are written in exactly the order case 14 reads
             * them.
             */
            @Override
            public void sendChatMsg(long time, long fromId, String fromName,
                                    boolean addMsgNotify, long toId, int replyId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(time);
                    _data.writeLong(fromId);
                    _data.writeString(fromName);
                    _data.writeInt((addMsgNotify) ? 1 : 0);
                    _data.writeLong(toId);
                    _data.writeInt(replyId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_sendChatMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 15, the one call that passes a Parcelable argument.
             */
            @Override
            public void saveMsg(MsgEntity entity) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    // Writes 1 then the entity, or just 0 for null; case 15 reads this flag to
                    // decide whether to call MsgEntity.CREATOR.
                    if (entity != null) {
                        _data.writeInt(1);
                        // Flags 0 here rather than PARCELABLE_WRITE_RETURN_VALUE, because the
                        // entity is an argument and not a returned value.
                        entity.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_saveMsg, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 16 and reads the boolean reply as 1 or 0.
             */
            @Override
            public boolean setMsgRead(String key, long id, boolean notify)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(id);
                    _data.writeInt((notify) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_setMsgRead, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 17 and reads a long result, matching the stub's writeLong.
             */
            @Override
            public long getLatestMsgTime(String key, long sort)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeLong(sort);
                    parcelToken=ParcelGuard.beginCall(_data);
                    // Literal 17 equals TRACTION_getLatestMsgTime; it has to change together with
                    // that constant and the case label.
                    OaidMonitor.binderTransact(remote,17, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 18 with no arguments and no result.
             */
            @Override
            public void init() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_init, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 19 with no arguments and no result.
             */
            @Override
            public void reset() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_reset, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 20 with no arguments and no result.
             */
            @Override
            public void clearAll() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_clearAll, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 21 carrying one long.
             */
            @Override
            public void clearMsgs(long userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_clearMsgs, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 22 with no arguments and no result.
             */
            @Override
            public void release() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_release, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 23 carrying one long.
             */
            @Override
            public void deleteSession(long id) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_deleteSession, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            /**
             * Sends transaction 24; returns a FriendEntity list rebuilt with FriendEntity.CREATOR,
             * or null.
             */
            @Override
            public List<FriendEntity> getFriends(long id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<FriendEntity> _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getFriends, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(FriendEntity.CREATOR);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 25 with two longs and an int, in the order case 25 reads them.
             */
            @Override
            public boolean checkMsgState(long time, long fromId, int replyId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(time);
                    _data.writeLong(fromId);
                    _data.writeInt(replyId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_checkMsgState, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 26: long, key, long; boolean reply.
             */
            @Override
            public boolean isMsgExist(long fromId, String key, long replyId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(fromId);
                    _data.writeString(key);
                    _data.writeLong(replyId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_isMsgExist, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 27 with the same layout as isMsgExist; only the code selects which
             * implementation method runs.
             */
            @Override
            public boolean removeMsg(long userId, String key, long id)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeString(key);
                    _data.writeLong(id);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_removeMsg, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 28: long then key; boolean reply.
             */
            @Override
            public boolean hasUnread(long userId, String key)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeString(key);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_hasUnread, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 29 with one string and reads a long back.
             */
            @Override
            public long getMsgTimestamp(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeString(key);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getMsgTimestamp, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 30 with no arguments and returns the int the service writes.
             */
            @Override
            public int getVersion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getVersion, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 31 and returns a FollowUsersEntity list, or null.
             */
            @Override
            public List<FollowUsersEntity> getFollowUsers(long userId)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                List<FollowUsersEntity> _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_getFollowUsers, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.createTypedArrayList(FollowUsersEntity.CREATOR);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 32 with two longs; int reply.
             */
            @Override
            public int countMsgs(long userId, long time)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    _data.writeLong(time);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_countMsgs, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 33. The list goes first, then the long and two booleans, as case
             * 33 expects.
             */
            @Override
            public int addFollowUsers(List<FollowUsersEntity> entitys,
                                      long userId, boolean deleteNotify, boolean isWarmPrompt)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    // writeTypedList writes the size then each element, or -1 for a null list,
                    // which the stub turns back into null.
                    _data.writeTypedList(entitys);
                    _data.writeLong(userId);
                    _data.writeInt((deleteNotify) ? 1 : 0);
                    _data.writeInt((isWarmPrompt) ? 1 : 0);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_addFollowUsers, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 34 with one long; boolean reply.
             */
            @Override
            public boolean isFollowed(long userId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    _data.writeLong(userId);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_isFollowed, _data, _reply, 0);
                    _reply.readException();
                    _result = (_reply.readInt() != 0);
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends transaction 35 with no arguments and no result.
             */
            @Override
            public void destroy() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int parcelToken=-1;
                try {
                    OaidMonitor.writeParcelToken(_data,DESCRIPTOR);
                    parcelToken=ParcelGuard.beginCall(_data);
                    OaidMonitor.binderTransact(remote,TRACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endCall(_reply,parcelToken);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * Code 25; sent as long, long, int, and a true result travels as 1.
     */
    boolean checkMsgState(long paramLong1, long paramLong2, int paramInt)
            throws RemoteException;

    /**
     * Code 20; no arguments and no result.
     */
    void clearAll() throws RemoteException;

    /**
     * Code 21; a single long argument.
     */
    void clearMsgs(long paramLong) throws RemoteException;

    /**
     * Code 33; the list is sent first, and a null list reaches the service as null.
     */
    int addFollowUsers(List<FollowUsersEntity> followUsers,long userId,boolean deleteNotify,boolean isWarmPrompt)
            throws RemoteException;

    /**
     * Code 32; returns the int written by the service.
     */
    int countMsgs(long paramLong1, long paramLong2)
            throws RemoteException;

    /**
     * Code 5; string then long on the wire.
     */
    void deleteMsg(String paramString, long paramLong)
            throws RemoteException;

    /**
     * Code 23; a single long argument.
     */
    void deleteSession(long paramLong) throws RemoteException;

    /**
     * Code 35; no arguments and no result.
     */
    void destroy() throws RemoteException;

    /**
     * Code 31; through the proxy the list may come back null.
     */
    List<FollowUsersEntity> getFollowUsers(long paramLong)
            throws RemoteException;

    /**
     * Code 24; through the proxy the list may come back null.
     */
    List<FriendEntity> getFriends(long paramLong) throws RemoteException;

    /**
     * Code 17; string then long in, long out.
     */
    long getLatestMsgTime(String paramString, long paramLong)
            throws RemoteException;

    /**
     * Code 10; through the proxy the list may come back null.
     */
    List<MsgEntity> getMsgEntities(long paramLong) throws RemoteException;

    /**
     * Code 4; may return null, sent as a 0 flag.
     */
    MsgEntity getMsgEntity(String paramString, long paramLong)
            throws RemoteException;

    /**
     * Code 11; long then string on the wire.
     */
    List<MsgExtra> getMsgExtras(long paramLong, String paramString) throws RemoteException;

    /**
     * Code 3; the boolean travels as an int and the result may be null.
     */
    MsgListEntity getMsgList(String paramString, long paramLong1, long paramLong2, int paramInt, boolean paramBoolean)
            throws RemoteException;

    /**
     * Code 6; long then string on the wire.
     */
    MsgListEntity getMsgListByUser(long paramLong, String paramString) throws RemoteException;

    /**
     * Code 29; one string in, a long out.
     */
    long getMsgTimestamp(String paramString) throws RemoteException;

    /**
     * Code 30; no arguments, an int out.
     */
    int getVersion() throws RemoteException;

    /**
     * Code 28; long then string in, boolean out.
     */
    boolean hasUnread(long paramLong, String paramString) throws RemoteException;

    /**
     * Code 34; one long in, boolean out.
     */
    boolean isFollowed(long paramLong) throws RemoteException;

    /**
     * Code 26; long, string, long in, boolean out.
     */
    boolean isMsgExist(long paramLong1, String paramString, long paramLong2)
            throws RemoteException;

    /**
     * Code 12; no arguments and no result.
     */
    void refresh() throws RemoteException;

    /**
     * Code 1; the callback crosses processes as a binder, which gives the service a way to call
     * the client back.
     */
    void registerListener(String paramString, MsgCallback listener) throws RemoteException;

    /**
     * Code 22; no arguments and no result.
     */
    void release() throws RemoteException;

    /**
     * Code 27; same argument layout as isMsgExist.
     */
    boolean removeMsg(long paramLong, String paramString, long msgId)
            throws RemoteException;

    /**
     * Code 19; no arguments and no result.
     */
    void reset()
            throws RemoteException;

    /**
     * Code 15; null is allowed and reaches the service as null.
     */
    void saveMsg(MsgEntity msg)
            throws RemoteException;

    /**
     * Code 9; the mobiles array may be null on the wire.
     */
    int sendBatchMsgs(long time, String[] mobiles, boolean addMsgNotify, boolean containPersonal)
            throws RemoteException;

    /**
     * Code 14; six arguments, sent in declaration order.
     */
    void sendChatMsg(long time, long fromId, String fromName, boolean addMsgNotify, long toId, int replyId)
            throws RemoteException;

    /**
     * Code 13; relateIds may be null on the wire.
     */
    void sendMsg(long id, int msgType, String userName, long time, int[] relateIds)
            throws RemoteException;

    /**
     * Code 16; string, long, boolean in, boolean out.
     */
    boolean setMsgRead(String paramString, long paramLong, boolean paramBoolean)
            throws RemoteException;

    /**
     * Code 8; long and boolean in, boolean out.
     */
    boolean setNotify(long paramLong, boolean paramBoolean)
            throws RemoteException;

    /**
     * Code 2; mirrors registerListener on the wire.
     */
    void unregisterListener(String paramString, MsgCallback listener)
            throws RemoteException;

    /**
     * Code 7; long, string, long and two booleans in, boolean out.
     */
    boolean updateMsg(long paramLong1, String paramString, long mID, boolean isRead, boolean deleteNotify)
            throws RemoteException;

    /**
     * Code 18; declared last but numbered 18, since codes come from the TRACTION_ table and not
     * from declaration order.
     */
    void init() throws RemoteException;
}
