/*
 * Defines a Binder contract for driving a mini-app player across processes: loading songs,
 * transport controls, queue position, repeat and shuffle modes, and registering a listener. Stub
 * is the receiving side: it files itself under a descriptor string, and onTransact decodes each
 * numbered transaction, calls the matching abstract method, then writes a no-exception marker
 * followed by any return value. Proxy is the calling side: each method packs its arguments into a
 * fresh Parcel in exactly the order onTransact reads them, sends them under the same code through
 * OaidMonitor helpers, rethrows any reported exception and reads the result. asInterface picks
 * between a local Stub and a new Proxy, so callers in the same process skip parceling. The codes 1
 * to 19, the field order per code and the descriptor string form one contract that Proxy and Stub
 * must change together.
 */
package com.zaltatro.android.app.miniapp.engine.playback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.List;

/**
 * Each method maps to one transaction code from 1 to 19, and each is declared to throw
 * RemoteException because a call through Proxy can fail in transport, while a local Stub subclass
 * is called directly.
 */
public interface MiniAppPlaybackService extends IInterface {
    int getCurrentIndex() throws RemoteException;

    /**
     * Transaction 16, the only call returning a long; Proxy reads it with readLong to match the
     * writeLong in onTransact.
     */
    long getCurrentPosition() throws RemoteException;

    int getDuration() throws RemoteException;

    /**
     * Transaction 7; over a Proxy the list is rebuilt on the calling side with
     * KGMusicWrapper.CREATOR, so the caller gets a new list, or null if the service returned null.
     */
    List<KGMusicWrapper> getPlayQueue() throws RemoteException;

    int getPlayMode() throws RemoteException;

    void next() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    /**
     * Transaction 3; the two booleans travel as ints and a null initiator crosses as a 0 presence
     * marker and arrives as null.
     */
    void playList(List<KGSong> songs, int index, boolean firstOption, boolean secondOption, Initiator initiator) throws RemoteException;

    /**
     * Transaction 4; same initiator handling as playList, with the songs sent as a typed array
     * instead of a list.
     */
    void playSongs(KGSong[] songs, boolean option, Initiator initiator) throws RemoteException;

    void previous() throws RemoteException;

    /**
     * Transaction 14; only the callback's binder crosses the process boundary, and the receiving
     * side wraps it again.
     */
    void registerListener(PlayerCallback callback) throws RemoteException;

    void release() throws RemoteException;

    void resume() throws RemoteException;

    /**
     * Transaction 1, the one code onTransact tests before its switch; the binder is written as a
     * strong reference.
     */
    void setBinder(IBinder binder) throws RemoteException;

    void setPlayIndex(int index) throws RemoteException;

    /**
     * Transaction 13; the int is passed through unchanged, so its meaning is set by the
     * implementing service.
     */
    void setRepeatMode(int mode) throws RemoteException;

    /**
     * Transaction 19; like setRepeatMode, the mode int is forwarded without any check on this
     * side.
     */
    void setShuffleMode(int mode) throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Service implementations extend Stub and supply the 19 interface methods; Stub itself only
     * routes incoming transactions to them and, being a Binder, is the object the service hands
     * out.
     */
    public static abstract class Stub extends Binder implements MiniAppPlaybackService {

        /**
         * Calling-side implementation that turns every interface call into a synchronous
         * transaction on the remote binder and keeps no state besides that binder.
         */
        private static class Proxy implements MiniAppPlaybackService {
            /**
             * Target of every transaction; assigned once in the constructor and never reassigned.
             */
            private IBinder remote;

            Proxy(IBinder binder) {
                this.remote = binder;
            }

            /**
             * Returning the wrapped binder means a Proxy passed back through Binder sends the
             * original remote object rather than wrapping the wrapper.
             */
            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setBinder(IBinder binder) throws RemoteException {
                // Both parcels are taken from Parcel's pool and must be handed back in the finally
                // block, even when the transaction throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token goes first because the stub's enforceInterface reads it before any
                    // argument, so this string must stay identical to the one Stub checks.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    data.writeStrongBinder(binder);
                    // Code 1 selects setBinder in onTransact; flags 0 is not the one-way flag, so
                    // a reply parcel is expected and read next.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    // Rethrows on this side an exception the service reported in the reply; with a
                    // clean marker it simply returns.
                    reply.readException();
                } finally {
                    // Neither parcel may be used after it is recycled; reply is released first,
                    // then data.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 2; play takes no arguments, so the parcel holds only the token.
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playList(List<KGSong> songs, int index, boolean firstOption, boolean secondOption, Initiator initiator) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Parcel fields carry no names, so this order of list, index, two flags,
                    // presence marker and initiator must mirror case 3 of onTransact exactly.
                    data.writeTypedList(songs);
                    data.writeInt(index);
                    // secondValue starts at 1 and drops to 0 when secondOption is false; for
                    // example firstOption true and secondOption false writes 1 then 0.
                    int secondValue = 1;
                    data.writeInt(firstOption ? 1 : 0);
                    if (!secondOption) {
                        secondValue = 0;
                    }
                    data.writeInt(secondValue);
                    // A 1 or 0 marker precedes the initiator so the stub knows whether to call
                    // Initiator.CREATOR; a null initiator sends only the 0.
                    if (initiator != null) {
                        data.writeInt(1);
                        // The 0 flags tell writeToParcel this is an argument, not a return value.
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 3 selects playList on the service side.
                    OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playSongs(KGSong[] songs, boolean option, Initiator initiator) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // writeTypedArray also accepts a null array, which the stub's createTypedArray
                    // turns back into null.
                    data.writeTypedArray(songs, 0);
                    // Order of array, option, presence marker and initiator must match case 4 of
                    // onTransact.
                    data.writeInt(option ? 1 : 0);
                    if (initiator != null) {
                        data.writeInt(1);
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Code 4 selects playSongs on the service side.
                    OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 5; stop, like play, sends only the token.
                    OaidMonitor.binderTransact(this.remote, 5, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setPlayIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // The index is sent unchecked; any range check belongs to the service.
                    data.writeInt(index);
                    OaidMonitor.binderTransact(this.remote, 6, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public List<KGMusicWrapper> getPlayQueue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 7 selects getPlayQueue, the one transaction whose reply carries a list.
                    OaidMonitor.binderTransact(this.remote, 7, data, reply, 0);
                    reply.readException();
                    // The list is read only after readException because the stub writes the marker
                    // first; it is fully built before finally recycles reply.
                    return reply.createTypedArrayList(KGMusicWrapper.CREATOR);
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 8 selects next; no arguments follow the token.
                    OaidMonitor.binderTransact(this.remote, 8, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void previous() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 9 selects previous; no arguments follow the token.
                    OaidMonitor.binderTransact(this.remote, 9, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void resume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 10 selects resume, a code distinct from play's code 2.
                    OaidMonitor.binderTransact(this.remote, 10, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 11 selects pause; no arguments follow the token.
                    OaidMonitor.binderTransact(this.remote, 11, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // Code 12 selects release; no arguments follow the token.
                    OaidMonitor.binderTransact(this.remote, 12, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setRepeatMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    data.writeInt(mode);
                    // Code 13 selects setRepeatMode, reading the single int written just above.
                    OaidMonitor.binderTransact(this.remote, 13, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void registerListener(PlayerCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    // A null callback sends a null binder instead of failing here with a
                    // NullPointerException.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    OaidMonitor.binderTransact(this.remote, 14, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getCurrentIndex() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    OaidMonitor.binderTransact(this.remote, 15, data, reply, 0);
                    reply.readException();
                    // Read after readException, matching case 15 writing the marker and then the
                    // int.
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public long getCurrentPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    OaidMonitor.binderTransact(this.remote, 16, data, reply, 0);
                    reply.readException();
                    // readLong matches writeLong in case 16; reading an int here would misread the
                    // reply.
                    return reply.readLong();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    OaidMonitor.binderTransact(this.remote, 17, data, reply, 0);
                    reply.readException();
                    // Code 17 replies with an int, read the same way as getCurrentIndex.
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getPlayMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    OaidMonitor.binderTransact(this.remote, 18, data, reply, 0);
                    reply.readException();
                    // Code 18 replies with an int after the marker.
                    return reply.readInt();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setShuffleMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                    data.writeInt(mode);
                    // Code 19 is the highest code; a new method needs a new number on both sides.
                    OaidMonitor.binderTransact(this.remote, 19, data, reply, 0);
                    reply.readException();
                } finally {
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        /**
         * A Stub is itself the Binder the service exposes, so it returns itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * attachInterface files this object under the descriptor so queryLocalInterface in
         * asInterface can find it when caller and service share a process.
         */
        public Stub() {
            attachInterface(this, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
        }

        /**
         * A null binder gives null; a local object that implements this interface is returned
         * directly so calls skip parceling; any other binder, including one whose local object is
         * some other type, is wrapped in a new Proxy.
         */
        public static MiniAppPlaybackService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
            if (localInterface == null || !(localInterface instanceof MiniAppPlaybackService)) {
                return new Proxy(binder);
            }
            return (MiniAppPlaybackService) localInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Code 1 is tested ahead of the switch but is handled the same way as the switch
            // cases.
            if (code == 1) {
                data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                setBinder(data.readStrongBinder());
                reply.writeNoException();
                return true;
            } else if (code != IBinder.INTERFACE_TRANSACTION) {
                // Shared defaults for cases 3 and 4: flag stays false and initiator stays null
                // unless the parcel sets them.
                Initiator initiator = null;
                boolean flag = false;
                switch (code) {
                    case 2:
                        // Each case checks the token first; enforceInterface throws
                        // SecurityException on a mismatch before any argument is read.
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        play();
                        reply.writeNoException();
                        return true;
                    case 3:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // Reads in the order Proxy.playList wrote: list, index, two int flags
                        // where any non-zero value is true, presence marker, then initiator.
                        List songList = data.createTypedArrayList(KGSong.CREATOR);
                        int index = data.readInt();
                        boolean firstFlag = data.readInt() != 0;
                        // With firstOption true and secondOption false the caller sent 1 then 0,
                        // giving firstFlag true and flag false.
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        // The initiator is read only when the marker is non-zero; otherwise
                        // playList receives null.
                        if (data.readInt() != 0) {
                            initiator = Initiator.CREATOR.createFromParcel(data);
                        }
                        playList(songList, index, firstFlag, flag, initiator);
                        reply.writeNoException();
                        return true;
                    case 4:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // Same layout as case 3 minus the index and one flag: array, option,
                        // presence marker, initiator.
                        KGSong[] songArray = data.createTypedArray(KGSong.CREATOR);
                        if (data.readInt() != 0) {
                            flag = true;
                        }
                        if (data.readInt() != 0) {
                            initiator = Initiator.CREATOR.createFromParcel(data);
                        }
                        playSongs(songArray, flag, initiator);
                        reply.writeNoException();
                        return true;
                    case 5:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        stop();
                        reply.writeNoException();
                        return true;
                    case 6:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        setPlayIndex(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 7:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // The marker must be written before the list because Proxy calls
                        // readException before createTypedArrayList.
                        List playQueue = getPlayQueue();
                        reply.writeNoException();
                        reply.writeTypedList(playQueue);
                        return true;
                    case 8:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        next();
                        reply.writeNoException();
                        return true;
                    case 9:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        previous();
                        reply.writeNoException();
                        return true;
                    case 10:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        resume();
                        reply.writeNoException();
                        return true;
                    case 11:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        pause();
                        reply.writeNoException();
                        return true;
                    case 12:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        release();
                        reply.writeNoException();
                        return true;
                    case 13:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        setRepeatMode(data.readInt());
                        reply.writeNoException();
                        return true;
                    case 14:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // The incoming binder is turned back into a PlayerCallback before
                        // registerListener sees it.
                        registerListener(PlayerCallback.Stub.asInterface(data.readStrongBinder()));
                        reply.writeNoException();
                        return true;
                    case 15:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // The method runs before anything is written, so if it throws, this case
                        // leaves no marker or value in the reply.
                        int currentIndex = getCurrentIndex();
                        reply.writeNoException();
                        reply.writeInt(currentIndex);
                        return true;
                    case 16:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // The position is written with writeLong to match Proxy's readLong.
                        long currentPosition = getCurrentPosition();
                        reply.writeNoException();
                        reply.writeLong(currentPosition);
                        return true;
                    case 17:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        int duration = getDuration();
                        reply.writeNoException();
                        reply.writeInt(duration);
                        return true;
                    case 18:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        int playMode = getPlayMode();
                        reply.writeNoException();
                        reply.writeInt(playMode);
                        return true;
                    case 19:
                        data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                        // The mode int is read straight from data and forwarded unchanged.
                        setShuffleMode(data.readInt());
                        reply.writeNoException();
                        return true;
                    default:
                        // Unknown codes fall back to Binder's default handling.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // INTERFACE_TRANSACTION: answer with the interface descriptor
                reply.writeString("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlaybackService");
                // Returning true reports the descriptor query as handled.
                return true;
            }
        }
    }
}
