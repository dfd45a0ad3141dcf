/*
 * Defines thirteen playback-state callbacks that can be invoked across a Binder boundary, plus two
 * default methods that forward to them. A caller gets a PlayStateListener from asInterface: a
 * local stub is used directly, and a remote one is reached through the proxy. The proxy encodes
 * each call as one transaction code with its arguments and waits for a reply. The stub decodes the
 * same code, reads the arguments in the same order and calls the matching method. ParcelGuard
 * hooks run around every send, after every argument read and after every dispatch, and each proxy
 * keeps no state beyond its remote binder.
 */
package com.zaltatro.common.player.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface PlayStateListener extends IInterface {

    abstract class PlayStateStub extends Binder implements PlayStateListener {

        /**
         * Codes run from FIRST_CALL_TRANSACTION (1) to FIRST_CALL_TRANSACTION + 12 (13) in
         * declaration order. Proxy and stub must share this numbering, so a new method should take
         * the next free offset. Renumbering an existing code would make a peer built with the old
         * table invoke the wrong callback.
         */
        static final int TRANSACTION_onStart = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onPause = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onStop = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onBuffering = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onFinish = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onResume = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPositionChanged = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onTimeChanged = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onErrorReport = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onCompletion = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onVolumeChanged = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onPrepared = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onRangeChanged = IBinder.FIRST_CALL_TRANSACTION + 12;
        /**
         * Written first by every proxy call and checked first by every stub case; a mismatch makes
         * enforceInterface throw before any argument is read.
         */
        private static final String DESCRIPTOR = "com.zaltatro.common.player.manager.IPlayStateListener";

        /**
         * Attaching the stub under DESCRIPTOR is what lets asInterface find it through
         * queryLocalInterface when the binder is in the same process.
         */
        public PlayStateStub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a PlayStateListener interface,
         * generating a proxy if needed.
         */
        public static PlayStateListener asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // Returns the stub attached in the constructor only when the binder is local. If
            // something attached under the same descriptor is not a PlayStateListener, the
            // instanceof check fails and a proxy is built instead.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PlayStateListener))) {
                return ((PlayStateListener) iin);
            }
            return new PlayStateProxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            boolean result = this.dispatchTransact(code, data, reply, flags);
            // Runs after dispatch so it sees the finished reply; it runs for handled and unhandled
            // codes alike, and the dispatch result is returned unchanged.
            ParcelGuard.onTransactFinished(code, reply);
            return result;
        }

        private boolean dispatchTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Binder's standard descriptor query is answered with DESCRIPTOR alone; unlike
                // every other case here, it calls neither enforceInterface nor
                // ParcelGuard.onArgumentsRead.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Each no-argument case follows one shape: check the token, mark the arguments as
                // read, call the method, then write the success marker that the proxy's
                // readException consumes.
                case TRANSACTION_onStart: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onStart();
                    // Reached only if onStart returned normally; an exception from the callback
                    // propagates out of onTransact before this line.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPause: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStop: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onBuffering: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onBuffering();
                    reply.writeNoException();
                    return true;
                }
                // The no-argument cases differ only in the method they call, and the proxy only
                // checks the reply for an exception. A case wired to the wrong method would
                // therefore go unnoticed on the sending side.
                case TRANSACTION_onFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onResume: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onResume();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPositionChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the proxy's write order, position first and then ms. Both
                    // are plain ints, so swapping the order on either side would silently swap the
                    // two values.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    ParcelGuard.onArgumentsRead(data);
                    this.onPositionChanged(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTimeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same two-int layout as onPositionChanged, current then total: writes of
                    // 30000 and 180000 arrive as arg0 = 30000 and arg1 = 180000.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    ParcelGuard.onArgumentsRead(data);
                    this.onTimeChanged(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onErrorReport: {
                    data.enforceInterface(DESCRIPTOR);
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    // Read after the two ints, as the proxy writes them; a null msg, as sent by
                    // onError, is written as a null string and comes back as null here.
                    String arg2 = data.readString();
                    ParcelGuard.onArgumentsRead(data);
                    this.onErrorReport(arg0, arg1, arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onCompletion: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onCompletion();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVolumeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single int passed through without any range check, so any value the proxy
                    // wrote, negative included, reaches onVolumeChanged.
                    int arg0 = data.readInt();
                    ParcelGuard.onArgumentsRead(data);
                    this.onVolumeChanged(arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPrepared: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onArgumentsRead(data);
                    this.onPrepared();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRangeChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // start then end, with no ordering check, so start > end reaches
                    // onRangeChanged as sent.
                    int arg0 = data.readInt();
                    int arg1 = data.readInt();
                    ParcelGuard.onArgumentsRead(data);
                    this.onRangeChanged(arg0, arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            // INTERFACE_TRANSACTION and codes 1 to 13 are handled above; anything else falls to
            // Binder's default handling, which returns false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            // A stub is its own binder, so asBinder on a local listener returns the same object
            // that asInterface hands back for it.
            return this;
        }

        /**
         * Holds only the remote binder, and every method obtains its own pair of parcels for each
         * call, so no parcel is shared between calls.
         */
        private static class PlayStateProxy implements PlayStateListener {
            private IBinder remote;

            PlayStateProxy(IBinder obj) {
                this.remote = obj;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, not the proxy itself, so two proxies over one
                // binder return the same object here.
                return remote;
            }

            @Override
            public void onStart() throws RemoteException {
                // The reply parcel is obtained even though onStart returns nothing, because
                // readException needs it to learn whether the remote call threw.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                // -1 is what afterTransact receives if writeParcelToken or beforeTransact throws
                // before a token is assigned.
                int token = -1;
                try {
                    // The token goes in before any argument, matching the stub's enforceInterface,
                    // which reads it first.
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    // Called after all arguments are written, so the hook sees the complete
                    // request.
                    token = ParcelGuard.beforeTransact(_data);
                    // Flag 0 is passed rather than FLAG_ONEWAY and a reply is read afterwards, so
                    // this call waits for the remote onStart to finish.
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onStart, _data, _reply, 0);
                    // Rethrows a remote failure recorded in the reply; on success it consumes the
                    // writeNoException marker.
                    _reply.readException();
                } finally {
                    // In finally so the hook and both recycle calls run even when the transact or
                    // readException throws; the reply is released before the data.
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onPause() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    // Same shape as onStart, differing only in the code constant. Passing the
                    // wrong constant would run a different callback on the other side without any
                    // error here.
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onStop() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onStop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onBuffering() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onBuffering, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFinish() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onFinish, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onResume() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onResume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onPositionChanged(int position, int ms) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    // Written in the order the stub reads them, position as arg0 and ms as arg1:
                    // onPositionChanged(3, 45000) arrives with arg0 = 3 and arg1 = 45000.
                    _data.writeInt(position);
                    _data.writeInt(ms);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onPositionChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onTimeChanged(int current, int total) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    // current before total, mirroring the stub's arg0 and arg1.
                    _data.writeInt(current);
                    _data.writeInt(total);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onTimeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onErrorReport(int code, int extra, String msg) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeInt(extra);
                    // msg may be null: writeString accepts null and the stub's readString returns
                    // null, which is how onError's missing message travels.
                    _data.writeString(msg);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onErrorReport, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onCompletion() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    // onCompletion and onFinish are separate codes (10 and 5), so a peer receiving
                    // one never sees the other unless both are sent.
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onCompletion, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onVolumeChanged(int volume) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    _data.writeInt(volume);
                    token = ParcelGuard.beforeTransact(_data);
                    // Code FIRST_CALL_TRANSACTION + 10, which is 11; the stub maps 11 back to
                    // onVolumeChanged.
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onVolumeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onPrepared() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    token = ParcelGuard.beforeTransact(_data);
                    // Code 12; as in the other no-argument calls, _data holds only the token.
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onPrepared, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onRangeChanged(int start, int end) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, PlayStateListener.PlayStateStub.DESCRIPTOR);
                    // start then end, matched by the stub's arg0 and arg1; an end before start is
                    // sent as is.
                    _data.writeInt(start);
                    _data.writeInt(end);
                    token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlayStateListener.PlayStateStub.TRANSACTION_onRangeChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterTransact(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }

    /**
     * Declaration order here mirrors code offsets 0 to 12, but the codes themselves, not this
     * order, decide dispatch.
     */
    void onStart() throws RemoteException;

    void onPause() throws RemoteException;

    void onStop() throws RemoteException;

    void onBuffering() throws RemoteException;

    void onFinish() throws RemoteException;

    void onResume() throws RemoteException;

    void onPositionChanged(int position, int ms) throws RemoteException;

    void onTimeChanged(int current, int total) throws RemoteException;

    /**
     * msg may arrive null, as onError shows, so implementations must not assume a message.
     */
    void onErrorReport(int code, int extra, String msg) throws RemoteException;

    void onCompletion() throws RemoteException;

    void onVolumeChanged(int volume) throws RemoteException;

    void onPrepared() throws RemoteException;

    void onRangeChanged(int start, int end) throws RemoteException;

    /** Playback has begun where the player reports it (a DLNA renderer): heard as onStart. */
    default void onPlay() throws RemoteException {
        // Not a transaction of its own: on a proxy it sends TRANSACTION_onStart, so the remote
        // side sees onStart and cannot tell the two calls apart.
        onStart();
    }

    /** An error with no message (a DLNA renderer's): heard as onErrorReport. */
    default void onError(int what, int extra) throws RemoteException {
        // Forwards with msg set to null; over a proxy this becomes an onErrorReport transaction
        // carrying a null string.
        onErrorReport(what, extra, null);
    }
}
