/*
 * Carries listener callbacks across a Binder boundary. Stub.asInterface gives callers either a
 * local implementation or a Proxy2, which flattens each call's arguments into a Parcel, writes a
 * descriptor string and a transaction code from 1 to 17, and sends it to the remote object. On the
 * receiving side, onTransact hands the code to dispatchTransact, which checks the descriptor,
 * reads the arguments back in the same order and invokes the matching abstract method on the
 * concrete Stub subclass. BinderTracer is called on both sides: the proxy when a call begins and
 * ends, the stub after reading a dispatched request and after the reply. Only transformBytes sends
 * a result back in the reply.
 */
package com.zaltatro.android.zego;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.BinderTracer;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface ZegoStateListener extends IInterface {
    /**
     * Concrete listeners extend this class and implement the seventeen methods. Binder delivers
     * incoming transactions to onTransact, which routes them to those methods by code.
     */
    public static abstract class Stub extends Binder implements ZegoStateListener {
        /**
         * Used when asInterface finds no local implementation. Each method follows the same
         * sequence: obtain two parcels, write the token and the arguments, begin the trace,
         * transact, read the exception marker, then in finally end the trace and recycle both
         * parcels.
         */
        private static class Proxy2 implements ZegoStateListener {
            /**
             * Target of every transaction. It is also returned by asBinder, so passing the proxy
             * through Binder again hands over the original remote object rather than a wrapper.
             */
            private IBinder remote;

            Proxy2(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void notifyActive(boolean value) throws RemoteException {
                // Both parcels come from Parcel's pool and must be recycled exactly once. The
                // finally block does this even when writing or transacting throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starts at -1 so that endCall in finally still gets a defined value if anything
                // throws before beginCall returns.
                int traceId = -1;
                try {
                    // This descriptor must match the string dispatchTransact passes to
                    // enforceInterface, or the receiver rejects the call before reading any
                    // argument.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    // Booleans travel as ints, true as 1 and false as 0. The stub treats any
                    // nonzero value as true.
                    data.writeInt(value ? 1 : 0);
                    // Runs after the last argument is written, so the tracer sees the complete
                    // request.
                    traceId = BinderTracer.beginCall(data);
                    // Code 11 selects the notifyActive case in dispatchTransact. Flags 0 is
                    // IBinder's two-way mode rather than FLAG_ONEWAY, so a reply is expected and
                    // read next.
                    OaidMonitor.binderTransact(this.remote, 11, data, reply, 0);
                    // Rethrows here an exception the stub wrote into the reply in place of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Tracing ends before the parcels go back to the pool, so endCall still gets a
                    // live reply.
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyActiveMessage(boolean active, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(active ? 1 : 0);
                    // The string follows the flag, and case 3 reads them in the same order,
                    // because Parcel fields are positional and carry no names.
                    data.writeString(message);
                    traceId = BinderTracer.beginCall(data);
                    // Code 3 selects the notifyActiveMessage case.
                    OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyCode(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(errorCode);
                    traceId = BinderTracer.beginCall(data);
                    // Code 14 selects the notifyCode case, which reads a single int.
                    OaidMonitor.binderTransact(this.remote, 14, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyCodeMessage(int errorCode, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(errorCode);
                    data.writeString(message);
                    traceId = BinderTracer.beginCall(data);
                    // Code 7 selects notifyCodeMessage. The layout is int then string, the same as
                    // notifyMessage, so only the code tells the two apart.
                    OaidMonitor.binderTransact(this.remote, 7, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyCounters(int send, int receive) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(send);
                    // Order matters: send is written first and comes back first as sendCount in
                    // case 8.
                    data.writeInt(receive);
                    traceId = BinderTracer.beginCall(data);
                    // Code 8 selects the notifyCounters case.
                    OaidMonitor.binderTransact(this.remote, 8, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyExtraInfo(int type, int roomID, Bundle extra) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(type);
                    data.writeInt(roomID);
                    // A presence marker precedes the Bundle: 1 followed by its contents, or a lone
                    // 0 for null. Example: type 2, roomID 7 and a null extra put the ints 2, 7, 0
                    // in the parcel, and case 17 calls notifyExtraInfo(2, 7, null).
                    if (extra != null) {
                        data.writeInt(1);
                        extra.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    traceId = BinderTracer.beginCall(data);
                    // Code 17 selects the notifyExtraInfo case.
                    OaidMonitor.binderTransact(this.remote, 17, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyMessage(int eventID, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(eventID);
                    data.writeString(message);
                    traceId = BinderTracer.beginCall(data);
                    // Code 13 selects the notifyMessage case.
                    OaidMonitor.binderTransact(this.remote, 13, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyPair(int type, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(type);
                    data.writeInt(state);
                    traceId = BinderTracer.beginCall(data);
                    // Code 10 selects the notifyPair case.
                    OaidMonitor.binderTransact(this.remote, 10, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyRoomEvent(String roomID, String roomName, boolean optional) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeString(roomID);
                    data.writeString(roomName);
                    // Two strings, then the flag as 1 or 0. Case 5 reads them back in that order.
                    data.writeInt(optional ? 1 : 0);
                    traceId = BinderTracer.beginCall(data);
                    // Code 5 selects notifyRoomEvent. notifyStreamEvent uses the same layout under
                    // code 4, so swapping the codes would silently swap the callbacks.
                    OaidMonitor.binderTransact(this.remote, 5, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyRoomState(boolean connected, String roomID) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    // Here the flag precedes the string, the reverse of the room and stream event
                    // calls, and case 6 reads it first.
                    data.writeInt(connected ? 1 : 0);
                    data.writeString(roomID);
                    traceId = BinderTracer.beginCall(data);
                    // Code 6 selects the notifyRoomState case.
                    OaidMonitor.binderTransact(this.remote, 6, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStateChanged(int roomID, int reason) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(roomID);
                    data.writeInt(reason);
                    traceId = BinderTracer.beginCall(data);
                    // Code 9 selects the notifyStateChanged case.
                    OaidMonitor.binderTransact(this.remote, 9, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStateDetail(int type, int subType, int errorCode, String description) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(type);
                    data.writeInt(subType);
                    data.writeInt(errorCode);
                    // Three ints and then the description, matching the four reads in case 16.
                    data.writeString(description);
                    traceId = BinderTracer.beginCall(data);
                    // Code 16 selects the notifyStateDetail case.
                    OaidMonitor.binderTransact(this.remote, 16, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStreamEvent(String streamID, String roomName, boolean optional) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeString(streamID);
                    data.writeString(roomName);
                    data.writeInt(optional ? 1 : 0);
                    traceId = BinderTracer.beginCall(data);
                    // Code 4 selects the notifyStreamEvent case.
                    OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStreamResult(int errorCode, ZegoStreamResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeInt(errorCode);
                    // Same presence marker as for the Bundle. The stub rebuilds the object with
                    // ZegoStreamResult.CREATOR, so writeToParcel and that creator must read and
                    // write fields in the same order.
                    if (result != null) {
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    traceId = BinderTracer.beginCall(data);
                    // Code 2 selects the notifyStreamResult case.
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStreamState(String streamID, int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    // String before int, which is the order case 1 reads them in.
                    data.writeString(streamID);
                    data.writeInt(state);
                    traceId = BinderTracer.beginCall(data);
                    // Code 1 selects the notifyStreamState case.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void notifyStreamStateDetail(String streamID, int reason, int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    data.writeString(streamID);
                    data.writeInt(reason);
                    data.writeInt(errorCode);
                    traceId = BinderTracer.beginCall(data);
                    // Code 15 selects the notifyStreamStateDetail case, which reads a string and
                    // two ints.
                    OaidMonitor.binderTransact(this.remote, 15, data, reply, 0);
                    reply.readException();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public byte[] transformBytes(byte[] bytes, int size, int seq, boolean optional) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int traceId = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.zego.IZegoStateListener");
                    // writeByteArray records the length, or a null marker for a null array, so
                    // createByteArray on the stub side returns null for a null input.
                    data.writeByteArray(bytes);
                    data.writeInt(size);
                    data.writeInt(seq);
                    data.writeInt(optional ? 1 : 0);
                    traceId = BinderTracer.beginCall(data);
                    // Code 12 selects the transformBytes case.
                    OaidMonitor.binderTransact(this.remote, 12, data, reply, 0);
                    // Must come before createByteArray, because the exception marker is the first
                    // item in the reply.
                    reply.readException();
                    // The new array is created before finally recycles reply, so the returned
                    // value does not depend on the recycled parcel.
                    return reply.createByteArray();
                } finally {
                    BinderTracer.endCall(reply, traceId);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        /**
         * Returns null for a null binder. Returns the binder's own object when queryLocalInterface
         * yields a ZegoStateListener for the descriptor, so calls run directly with no parceling.
         * Otherwise it returns a new Proxy2.
         */
        public static ZegoStateListener asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zaltatro.android.zego.IZegoStateListener");
            // The instanceof test guards the cast: a local interface of another type is still
            // wrapped in a Proxy2.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof ZegoStateListener)) ? new Proxy2(iBinder) : (ZegoStateListener) queryLocalInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean dispatchTransact = dispatchTransact(code, data, reply, flags);
            BinderTracer.onReplyWritten(code, reply);
            return dispatchTransact;
        }

        private boolean dispatchTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the boolean argument of the current case. It stays false unless that case
            // reads a nonzero int, and only one case runs per call, so it never carries over.
            boolean flag = false;
            // Only case 12 assigns this.
            byte[] result;
            switch (code) {
                case 1:
                    // Throws if the token the proxy wrote differs, before any argument is
                    // consumed.
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    String streamStateId = data.readString();
                    int streamState = data.readInt();
                    // Placed after the last read and before the listener call, so the tracer sees
                    // the request fully consumed.
                    BinderTracer.onDataRead(data);
                    notifyStreamState(streamStateId, streamState);
                    // Written only if the listener returns normally. An exception from the
                    // listener leaves dispatchTransact instead.
                    reply.writeNoException();
                    return true;
                case 2:
                    ZegoStreamResult streamResult;
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int resultCode = data.readInt();
                    // Mirrors the proxy's marker. Example: errorCode 5 with a null result puts 5
                    // and then 0 in the parcel, so CREATOR is never called and
                    // notifyStreamResult(5, null) runs.
                    if (data.readInt() != 0) {
                        streamResult = ZegoStreamResult.CREATOR.createFromParcel(data);
                    } else {
                        streamResult = null;
                    }
                    BinderTracer.onDataRead(data);
                    notifyStreamResult(resultCode, streamResult);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    // Any nonzero int counts as true, so a sender that writes 2 still yields true.
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    String activeMessage = data.readString();
                    BinderTracer.onDataRead(data);
                    notifyActiveMessage(flag, activeMessage);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    String streamEventId = data.readString();
                    String streamEventRoomName = data.readString();
                    // The flag is read after both strings, matching the proxy's write order for
                    // code 4.
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    BinderTracer.onDataRead(data);
                    notifyStreamEvent(streamEventId, streamEventRoomName, flag);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    String roomEventId = data.readString();
                    String roomEventName = data.readString();
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    BinderTracer.onDataRead(data);
                    notifyRoomEvent(roomEventId, roomEventName, flag);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    // The flag is read before the room string for code 6, unlike cases 4 and 5.
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    String roomStateId = data.readString();
                    BinderTracer.onDataRead(data);
                    notifyRoomState(flag, roomStateId);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int codeMessageCode = data.readInt();
                    String codeMessage = data.readString();
                    BinderTracer.onDataRead(data);
                    notifyCodeMessage(codeMessageCode, codeMessage);
                    reply.writeNoException();
                    return true;
                case 8:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int sendCount = data.readInt();
                    int receiveCount = data.readInt();
                    BinderTracer.onDataRead(data);
                    notifyCounters(sendCount, receiveCount);
                    reply.writeNoException();
                    return true;
                case 9:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int changedRoomId = data.readInt();
                    int changeReason = data.readInt();
                    BinderTracer.onDataRead(data);
                    notifyStateChanged(changedRoomId, changeReason);
                    reply.writeNoException();
                    return true;
                case 10:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int pairType = data.readInt();
                    int pairState = data.readInt();
                    BinderTracer.onDataRead(data);
                    notifyPair(pairType, pairState);
                    reply.writeNoException();
                    return true;
                case 11:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    BinderTracer.onDataRead(data);
                    notifyActive(flag);
                    reply.writeNoException();
                    return true;
                case 12:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    // createByteArray gives null when the proxy sent a null array, so
                    // transformBytes can receive null bytes.
                    byte[] bytes = data.createByteArray();
                    int size = data.readInt();
                    int seq = data.readInt();
                    if (data.readInt() != 0) {
                        flag = true;
                    }
                    BinderTracer.onDataRead(data);
                    result = transformBytes(bytes, size, seq, flag);
                    // The marker goes before the array because the proxy calls readException
                    // before createByteArray.
                    reply.writeNoException();
                    reply.writeByteArray(result);
                    return true;
                case 13:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int eventId = data.readInt();
                    String eventMessage = data.readString();
                    BinderTracer.onDataRead(data);
                    notifyMessage(eventId, eventMessage);
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int errorCode = data.readInt();
                    BinderTracer.onDataRead(data);
                    notifyCode(errorCode);
                    reply.writeNoException();
                    return true;
                case 15:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    String detailStreamId = data.readString();
                    int detailReason = data.readInt();
                    int detailErrorCode = data.readInt();
                    BinderTracer.onDataRead(data);
                    notifyStreamStateDetail(detailStreamId, detailReason, detailErrorCode);
                    reply.writeNoException();
                    return true;
                case 16:
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int stateType = data.readInt();
                    int stateSubType = data.readInt();
                    int stateErrorCode = data.readInt();
                    String stateDescription = data.readString();
                    BinderTracer.onDataRead(data);
                    notifyStateDetail(stateType, stateSubType, stateErrorCode, stateDescription);
                    reply.writeNoException();
                    return true;
                case 17:
                    Bundle extra;
                    data.enforceInterface("com.zaltatro.android.zego.IZegoStateListener");
                    int extraType = data.readInt();
                    int extraRoomId = data.readInt();
                    // The marker decides whether a Bundle follows. A 0 gives null without reading
                    // further.
                    if (data.readInt() != 0) {
                        extra = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        extra = null;
                    }
                    BinderTracer.onDataRead(data);
                    notifyExtraInfo(extraType, extraRoomId, extra);
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries with the same string the proxy writes, without
                // enforceInterface and without calling onDataRead.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("com.zaltatro.android.zego.IZegoStateListener");
                    return true;
                default:
                    // Codes outside 1 to 17 and other than INTERFACE_TRANSACTION go to
                    // Binder.onTransact, whose result is returned unchanged.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    /**
     * Interface methods are implicitly public, so Stub subclasses must declare their
     * implementations public. Sent as code 11 with one 1/0 int.
     */
    abstract void notifyActive(boolean value) throws RemoteException;

    /**
     * Code 3: a 1/0 int, then the message string.
     */
    abstract void notifyActiveMessage(boolean active, String message) throws RemoteException;

    /**
     * Code 14: a single int.
     */
    abstract void notifyCode(int errorCode) throws RemoteException;

    /**
     * Code 7: an int, then a string.
     */
    abstract void notifyCodeMessage(int errorCode, String message) throws RemoteException;

    /**
     * Code 8: two ints, send before receive.
     */
    abstract void notifyCounters(int send, int receive) throws RemoteException;

    /**
     * Code 17: two ints and an optional Bundle. Implementations can receive a null extra.
     */
    abstract void notifyExtraInfo(int type, int roomID, Bundle extra) throws RemoteException;

    /**
     * Code 13: an int, then a string.
     */
    abstract void notifyMessage(int eventID, String message) throws RemoteException;

    /**
     * Code 10: type, then state.
     */
    abstract void notifyPair(int type, int state) throws RemoteException;

    /**
     * Code 5: two strings, then a 1/0 int.
     */
    abstract void notifyRoomEvent(String roomID, String roomName, boolean optional) throws RemoteException;

    /**
     * Code 6: a 1/0 int, then the room string.
     */
    abstract void notifyRoomState(boolean connected, String roomID) throws RemoteException;

    /**
     * Code 9: roomID, then reason.
     */
    abstract void notifyStateChanged(int roomID, int reason) throws RemoteException;

    /**
     * Code 16: three ints, then the description.
     */
    abstract void notifyStateDetail(int type, int subType, int errorCode, String description) throws RemoteException;

    /**
     * Code 4: the same layout as notifyRoomEvent.
     */
    abstract void notifyStreamEvent(String streamID, String roomName, boolean optional) throws RemoteException;

    /**
     * Code 2: an int and an optional ZegoStreamResult. Implementations can receive a null result.
     */
    abstract void notifyStreamResult(int errorCode, ZegoStreamResult result) throws RemoteException;

    /**
     * Code 1: a string, then an int.
     */
    abstract void notifyStreamState(String streamID, int state) throws RemoteException;

    /**
     * Code 15: a string, then reason and errorCode.
     */
    abstract void notifyStreamStateDetail(String streamID, int reason, int errorCode) throws RemoteException;

    /**
     * Code 12: the array, size, seq and a 1/0 int. The returned array is written into the reply
     * after the no-exception marker and reaches the proxy's caller.
     */
    abstract byte[] transformBytes(byte[] bytes, int size, int seq, boolean optional) throws RemoteException;
}
