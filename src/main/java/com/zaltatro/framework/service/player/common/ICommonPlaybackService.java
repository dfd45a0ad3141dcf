/*
 * Defines a playback control contract that works across processes, along with its Binder plumbing.
 * Callers get an ICommonPlaybackService from PlaybackServiceStub.asInterface. It returns the local
 * object when the service lives in the same process and otherwise a PlaybackServiceProxy around
 * the remote IBinder. Each proxy method writes its arguments into a Parcel in a fixed order, sends
 * them under a numbered transaction code, and then reads an exception marker and any result from
 * the reply. On the receiving side, onTransact0 matches the code, reads the arguments back in
 * exactly that order, calls the subclass's implementation and writes the reply. ParcelGuard hooks
 * wrap both ends of every call, so the argument order, the transaction numbers and the descriptor
 * string must stay in step between proxy and stub.
 */
package com.zaltatro.framework.service.player.common;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 公共播放服务接口
 */
public interface ICommonPlaybackService extends IInterface {

    /**
     * Plays the given path. The implementation produces the int result, and it comes back
     * unchanged through the reply parcel. config may be null: the proxy then sends a 0 marker
     * instead of its fields, and the stub passes null on.
     */
    int playPath(String path, boolean blocking, long fadeInDuration, long fadeOutDuration,
            CommonPlayerConfig config) throws RemoteException;

    /**
     * Works like playPath but takes a KGMusicWrapper. The wrapper may also be null and travels
     * behind its own presence marker, ahead of all the other arguments.
     */
    int playWrapper(KGMusicWrapper wrapper, boolean blocking, long fadeInDuration,
            long fadeOutDuration, CommonPlayerConfig config) throws RemoteException;

    void start() throws RemoteException;

    void pause() throws RemoteException;

    void stop() throws RemoteException;

    void skipToNext() throws RemoteException;

    void setVolume(float volume) throws RemoteException;

    void seekTo(int position) throws RemoteException;

    /**
     * Over Binder the boolean travels as an int, 1 for true and 0 for false, and the reader treats
     * any non-zero value as true.
     */
    boolean isPlaying() throws RemoteException;

    /**
     * The result may be null, because Parcel strings carry null through the reply.
     */
    String getPlayUrl() throws RemoteException;

    int getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    /**
     * The listener crosses as its binder object rather than as written-out fields, so the service
     * receives a live reference it can call into. A null listener is written as a null binder.
     */
    void registerCallback(PlayStateListener callback) throws RemoteException;

    void unregisterCallback(PlayStateListener callback) throws RemoteException;

    // ==================== Stub ====================

    public static abstract class PlaybackServiceStub extends Binder implements
            ICommonPlaybackService {
        /**
         * Interface name that goes first in every request and is checked by enforceInterface
         * before any argument is read. attachInterface also registers it and queryLocalInterface
         * looks it up. The string the proxy writes as its token must therefore match it exactly.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.player.common.ICommonPlaybackService";

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when caller and service share a process, so those calls skip parceling entirely.
         */
        public PlaybackServiceStub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Converts a raw IBinder into the interface. Null gives null. A binder whose local
         * interface under DESCRIPTOR is an ICommonPlaybackService is cast and returned directly.
         * Any other binder, such as one from another process, is wrapped in a new
         * PlaybackServiceProxy on every call.
         */
        public static ICommonPlaybackService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ICommonPlaybackService) {
                return (ICommonPlaybackService) iin;
            }

            return new PlaybackServiceProxy(obj);
        }

        /**
         * On the service side the stub is itself the binder handed out to clients.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Entry point for each incoming transaction. onTransact0 does the decoding, and its result
         * is returned unchanged. ParcelGuard.afterTransact then sees the code and the finished
         * reply, but only when onTransact0 returns without throwing.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            boolean ret = onTransact0(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return ret;
        }

        /**
         * Dispatches on the transaction code. Each case checks the descriptor, then reads the
         * arguments in the order the matching proxy method wrote them. It reports the read to
         * ParcelGuard, calls the implementation, and writes a no-exception marker followed by any
         * result. Returning true marks the code as handled.
         */
        private boolean onTransact0(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the standard interface query with the descriptor alone, without reading
                // any data or calling the implementation.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_playPath: {
                    data.enforceInterface(DESCRIPTOR);
                    String path = data.readString();
                    boolean blocking = data.readInt() != 0;
                    long fadeInDuration = data.readLong();
                    long fadeOutDuration = data.readLong();
                    // Optional parcelable: an int marker comes first, and a CommonPlayerConfig
                    // follows only when the marker is non-zero. A null config sent by the proxy
                    // therefore arrives as null rather than as an empty object.
                    CommonPlayerConfig config = null;
                    if (data.readInt() != 0) {
                        config = CommonPlayerConfig.CREATOR.createFromParcel(data);
                    }
                    // Runs after the last argument is read and before the implementation is
                    // called, at the same point in every case below.
                    ParcelGuard.onDataRead(data);
                    int _result = this.playPath(path, blocking, fadeInDuration, fadeOutDuration,
                            config);
                    // The marker must come before the result because the proxy calls readException
                    // before readInt. If the implementation throws, neither write happens.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_playWrapper: {
                    data.enforceInterface(DESCRIPTOR);
                    // Here the optional wrapper comes first, before blocking and the durations,
                    // whereas in playPath the path leads. Each proxy method writes in exactly the
                    // order its case reads.
                    KGMusicWrapper wrapper = null;
                    if (data.readInt() != 0) {
                        wrapper = KGMusicWrapper.CREATOR.createFromParcel(data);
                    }
                    boolean blocking = data.readInt() != 0;
                    long fadeInDuration = data.readLong();
                    long fadeOutDuration = data.readLong();
                    CommonPlayerConfig config = null;
                    if (data.readInt() != 0) {
                        config = CommonPlayerConfig.CREATOR.createFromParcel(data);
                    }
                    ParcelGuard.onDataRead(data);
                    int _result = this.playWrapper(wrapper, blocking, fadeInDuration,
                            fadeOutDuration, config);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    this.start();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_skipToNext: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    this.skipToNext();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVolume: {
                    data.enforceInterface(DESCRIPTOR);
                    // A single float with no range check here, so whatever value was sent goes
                    // straight to setVolume.
                    float volume = data.readFloat();
                    ParcelGuard.onDataRead(data);
                    this.setVolume(volume);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_seekTo: {
                    data.enforceInterface(DESCRIPTOR);
                    // No bounds check here either: negative or out-of-range positions reach the
                    // implementation unchanged.
                    int position = data.readInt();
                    ParcelGuard.onDataRead(data);
                    this.seekTo(position);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getPlayUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    String _result = this.getPlayUrl();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    int _result = this.getCurrentPosition();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getDuration: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    int _result = this.getDuration();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getPlaybackState: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.onDataRead(data);
                    int _result = this.getPlaybackState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The listener arrives as a strong binder and is converted through
                    // PlayStateListener's own stub before registration. unregisterCallback below
                    // decodes it the same way.
                    PlayStateListener callback = PlayStateListener.PlayStateStub
                            .asInterface(data.readStrongBinder());
                    ParcelGuard.onDataRead(data);
                    this.registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    PlayStateListener callback = PlayStateListener.PlayStateStub
                            .asInterface(data.readStrongBinder());
                    ParcelGuard.onDataRead(data);
                    this.unregisterCallback(callback);
                    reply.writeNoException();
                    return true;
                }
            }

            // Codes not matched above fall through to Binder's own onTransact handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side of the interface for a binder in another process. Each method packs a
         * request, makes a blocking transact on remote and unpacks the reply. Its only state is
         * the binder.
         */
        private static class PlaybackServiceProxy implements ICommonPlaybackService {
            /**
             * The service's binder, set once in the constructor and returned by asBinder. Passing
             * this proxy back over Binder therefore hands over the original remote binder.
             */
            private IBinder remote;

            PlaybackServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public int playPath(String path, boolean blocking, long fadeInDuration,
                    long fadeOutDuration, CommonPlayerConfig config) throws RemoteException {
                // Both parcels come from Parcel.obtain and are passed to OaidMonitor.parcelRecycle
                // in the finally block on every path, reply first and then data.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The initial 0 is never returned on failure: an exception from the transact or
                // from readException propagates after the finally block runs.
                int _result = 0;
                // Starts at -1 so that afterReply still gets a value in the finally block if
                // anything fails before beforeTransact returns a token.
                int receipt_guard_token = -1;
                try {
                    // The descriptor goes first because the stub's case begins with
                    // enforceInterface(DESCRIPTOR). After it come the arguments in the order the
                    // stub reads them: the path string, blocking as 1 or 0, the two longs, then
                    // the config marker.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    _data.writeString(path);
                    _data.writeInt(blocking ? 1 : 0);
                    _data.writeLong(fadeInDuration);
                    _data.writeLong(fadeOutDuration);
                    // A null config is sent as just a 0 marker. Otherwise a 1 marker is followed
                    // by the object's own fields, and the stub parses those fields only after a
                    // non-zero marker.
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The token is taken after the last argument is written and before the call
                    // goes out, and afterReply in the finally block consumes it.
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    // Flags 0 makes this a two-way call that waits for the reply, which is why
                    // _reply can be read right after.
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_playPath, _data, _reply, 0);
                    // Rethrows any exception the service side recorded in the reply. Only when
                    // none was recorded is the int result read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public int playWrapper(KGMusicWrapper wrapper, boolean blocking, long fadeInDuration,
                    long fadeOutDuration, CommonPlayerConfig config) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    // Uses the same presence-marker scheme as config. The wrapper goes before
                    // blocking and the durations, to match the read order in the stub's
                    // playWrapper case.
                    if (wrapper != null) {
                        _data.writeInt(1);
                        wrapper.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(blocking ? 1 : 0);
                    _data.writeLong(fadeInDuration);
                    _data.writeLong(fadeOutDuration);
                    if (config != null) {
                        _data.writeInt(1);
                        config.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_playWrapper, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            /**
             * Sends only the descriptor, and the reply carries nothing beyond the exception
             * marker. pause, stop and skipToNext follow the same shape, each with its own code.
             */
            @Override
            public void start() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_pause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void skipToNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_skipToNext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setVolume(float volume) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    // The float is the only argument, written right after the descriptor, which is
                    // all the stub's setVolume case reads.
                    _data.writeFloat(volume);
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_setVolume, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void seekTo(int position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    _data.writeInt(position);
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_seekTo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isPlaying() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result = false;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_isPlaying, _data, _reply, 0);
                    _reply.readException();
                    // Decodes the int the stub wrote for the boolean: 1 becomes true and 0 becomes
                    // false.
                    _result = _reply.readInt() != 0;
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public String getPlayUrl() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result = null;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_getPlayUrl, _data, _reply, 0);
                    _reply.readException();
                    // Can be null when the implementation returned null, since Parcel strings
                    // carry null.
                    _result = _reply.readString();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public int getCurrentPosition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_getDuration, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public int getPlaybackState() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_getPlaybackState, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return _result;
            }

            @Override
            public void registerCallback(PlayStateListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    // Writes the listener as a binder rather than a parcelable, so the other side
                    // gets a reference it can call back through. A null listener is written as a
                    // null binder.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_registerCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void unregisterCallback(PlayStateListener callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int receipt_guard_token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.player.common.ICommonPlaybackService");
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    receipt_guard_token = ParcelGuard.beforeTransact(_data);
                    OaidMonitor.binderTransact(remote, PlaybackServiceStub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.afterReply(_reply, receipt_guard_token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }

        /**
         * Transaction codes start at IBinder.FIRST_CALL_TRANSACTION, which is 1, and rise by one
         * per method, ending at 15 for unregisterCallback. The proxy sends and the stub switches
         * on these same constants, so both ends of a connection must use identical numbering.
         * Inserting a method in the middle would shift every later code.
         */
        static final int TRANSACTION_playPath = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_playWrapper = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_start = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_pause = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stop = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_skipToNext = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setVolume = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_seekTo = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_isPlaying = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_getPlayUrl = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getCurrentPosition = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getDuration = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getPlaybackState = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 14);
    }
}
