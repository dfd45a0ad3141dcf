/*
 * Defines a six-call binder callback for voice playback, with an abstract stub that receives
 * transactions and a proxy that sends them through a remote IBinder. asInterface chooses the local
 * object or a proxy. The transaction codes are getVoiceState 1, getVoiceProgress 2,
 * onVoiceStateChanged 3, onVoiceStart 4, onVoiceTrackChanged 5 and onPlayEvent 6. For each code,
 * the proxy's write order and handleTransaction's read order must match field for field. Booleans
 * travel as ints, and every send and receive passes through ParcelGuard, with the proxy's token,
 * transact and recycle steps going through OaidMonitor.
 */
package com.zaltatro.android.kuqun.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder callback interface of the kuqun voice player.
 */
public interface IKuqunVoicePlayCallback extends IInterface {

    /**
     * Sent as string, int, string. The stub reads these into voiceId, type and name, while the
     * proxy's parameter names differ but keep the same positions.
     */
    void onVoiceTrackChanged(String voiceId, int type, String name) throws RemoteException;

    int getVoiceState() throws RemoteException;

    int getVoiceProgress() throws RemoteException;

    void onVoiceStateChanged(String voiceId, boolean playing) throws RemoteException;

    /**
     * Crosses the binder as string, int, int flag, int. triggerMv is encoded as 1 or 0, and any
     * non-zero value decodes as true.
     */
    void onVoiceStart(String voiceId, int errorCode, boolean triggerMv, int triggerMvType) throws RemoteException;

    void onPlayEvent(int msg, int arg1, String arg2) throws RemoteException;

    /**
     * Receiving end: subclasses implement the six methods, and handleTransaction unpacks each
     * incoming parcel into a call on them.
     */
    abstract class IKuqunVoicePlayCallbackStub extends Binder implements IKuqunVoicePlayCallback {

        public IKuqunVoicePlayCallbackStub() {
            // Attaching this object under the descriptor is what lets queryLocalInterface find it
            // in the same process.
            this.attachInterface(this, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
        }

        /**
         * Returns null for a null binder. Otherwise it returns the local implementation when one
         * is attached under this descriptor, or a new proxy around the binder.
         */
        public static IKuqunVoicePlayCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj
                        .queryLocalInterface("com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                return (IKuqunVoicePlayCallback) (iin != null
                        && iin instanceof IKuqunVoicePlayCallback ? (IKuqunVoicePlayCallback) iin
                        : new IKuqunVoicePlayCallbackProxy(obj));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Dispatch happens first and ParcelGuard.onReplyWritten second, so ParcelGuard sees
            // the reply only after the handler has filled it in.
            boolean result = handleTransaction(code, data, reply, flag);
            ParcelGuard.onReplyWritten(code, reply);
            return result;
        }

        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flag) throws RemoteException {
            // Shared with the constructor and the proxy's token; a caller writing a different
            // token makes enforceInterface throw.
            String descriptor = "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback";
            switch (code) {
                // The descriptor query is answered before any interface check, since it carries no
                // token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(descriptor);
                    return true;
                // No arguments follow the token. The int from getVoiceState is written after
                // writeNoException, which is the order the proxy reads.
                case 1:
                    data.enforceInterface(descriptor);
                    ParcelGuard.onDataRead(data);
                    int _result = getVoiceState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface(descriptor);
                    ParcelGuard.onDataRead(data);
                    int _result1 = getVoiceProgress();
                    reply.writeNoException();
                    reply.writeInt(_result1);
                    return true;
                // Code 3 reads a string and then an int flag. If the proxy sends false as 0,
                // onVoiceStateChanged receives false.
                case 3:
                    data.enforceInterface(descriptor);
                    String arg0 = data.readString();
                    boolean _arg_playing = data.readInt() != 0;
                    ParcelGuard.onDataRead(data);
                    onVoiceStateChanged(arg0, _arg_playing);
                    reply.writeNoException();
                    return true;
                // Four fields in the order the proxy's onVoiceStart writes them: the string, an
                // int passed as errorCode, an int flag turned into triggerMv, and a final int
                // passed as triggerMvType.
                case 4:
                    data.enforceInterface(descriptor);
                    String _arg_voiceId = data.readString();
                    int _arg_type = data.readInt();
                    boolean _arg_triggerMv = data.readInt() != 0;
                    int _arg_triggerMvType = data.readInt();
                    ParcelGuard.onDataRead(data);
                    onVoiceStart(_arg_voiceId, _arg_type, _arg_triggerMv, _arg_triggerMvType);
                    reply.writeNoException();
                    return true;
                // Reads string, int, string, matching the writes of voiceId, type and nextCursor
                // in the proxy's onVoiceTrackChanged.
                case 5:
                    data.enforceInterface(descriptor);
                    String arg00 = data.readString();
                    int _arg_type1 = data.readInt();
                    String _arg_name = data.readString();
                    ParcelGuard.onDataRead(data);
                    onVoiceTrackChanged(arg00, _arg_type1, _arg_name);
                    reply.writeNoException();
                    return true;
                // Same two-ints-then-string layout as onPlayEvent in the kuqun player callback.
                case 6:
                    data.enforceInterface(descriptor);
                    int msg = data.readInt();
                    int arg1 = data.readInt();
                    String arg2 = data.readString();
                    ParcelGuard.onDataRead(data);
                    onPlayEvent(msg, arg1, arg2);
                    reply.writeNoException();
                    return true;
                // Codes other than 1 to 6 are left to Binder's own handling.
                default:
                    return super.onTransact(code, data, reply, flag);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending end for a voice callback reached through a binder that may live in another
         * process; it holds only that binder.
         */
        private static class IKuqunVoicePlayCallbackProxy implements IKuqunVoicePlayCallback {
            private IBinder mRemote;

            IKuqunVoicePlayCallbackProxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Returning the remote binder means asBinder on a proxy yields the object the proxy
             * was built from.
             */
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public int getVoiceState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                // Kept at -1 until onDataWritten returns, so an early exception still gives
                // onReplyRead a defined value.
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 1 reaches the stub's getVoiceState branch.
                    OaidMonitor.binderTransact(mRemote, 1, _data, _reply, 0);
                    // An exception the stub recorded is rethrown here, before the result int is
                    // read.
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return result;
            }

            @Override
            public int getVoiceProgress() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int result;
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 2 reaches getVoiceProgress. Apart from the code, this has the same flow
                    // as getVoiceState.
                    OaidMonitor.binderTransact(mRemote, 2, _data, _reply, 0);
                    _reply.readException();
                    result = _reply.readInt();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return result;
            }

            @Override
            public void onVoiceStateChanged(String voiceId, boolean isPlaying) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    _data.writeString(voiceId);
                    // isPlaying becomes 1 or 0. Because the stub tests for non-zero, the value
                    // round-trips exactly.
                    _data.writeInt(isPlaying ? 1 : 0);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 3 dispatches to onVoiceStateChanged, which reads the string before the
                    // flag.
                    OaidMonitor.binderTransact(mRemote, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVoiceStart(String voiceId, int start, boolean result, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    // The write order is voiceId, start, result as 1 or 0, then type. The stub
                    // reads these positions as voiceId, errorCode, triggerMv and triggerMvType.
                    _data.writeString(voiceId);
                    _data.writeInt(start);
                    _data.writeInt(result ? 1 : 0);
                    _data.writeInt(type);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 4 pairs with the stub's onVoiceStart branch.
                    OaidMonitor.binderTransact(mRemote, 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVoiceTrackChanged(String voiceId, int type, String nextCursor) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    _data.writeString(voiceId);
                    _data.writeInt(type);
                    // nextCursor goes last and arrives at the receiver as the name argument.
                    _data.writeString(nextCursor);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 5 reaches onVoiceTrackChanged on the receiving side.
                    OaidMonitor.binderTransact(mRemote, 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onPlayEvent(int msg, int arg1, String arg2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int cookie = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback");
                    // msg, arg1 and arg2 are written in the order the stub's case 6 reads them.
                    _data.writeInt(msg);
                    _data.writeInt(arg1);
                    _data.writeString(arg2);
                    cookie = ParcelGuard.onDataWritten(_data);
                    // Code 6 dispatches to onPlayEvent; the reply carries only the exception
                    // header, since this call returns nothing.
                    OaidMonitor.binderTransact(mRemote, 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.onReplyRead(_reply, cookie);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

}
