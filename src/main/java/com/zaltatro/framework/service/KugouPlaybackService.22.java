package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder contract for the playback service. Both sides must agree on the descriptor string, on
 * each transaction code, and on the order of every argument written to the parcel.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Server-side base that the service process extends. Its nested proxy is the client half of
     * the same contract.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {
        // Client-side proxy that forwards each call to the remote playback service as a binder transaction.
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Binder handle to the service process that every transaction in this proxy is sent
             * through.
             */
            private IBinder remote;

            @Override
            public void setAutoPlay3(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so the finally block still has a value to pass to ParcelGuard.end
                // when an exception fires before begin runs, for example while writing the
                // interface token or an argument.
                int ___switch_key = -1;
                try {
                    // The interface token must be written first and must match the descriptor the
                    // receiving side checks. If the string changes on one side only, every call on
                    // this interface is rejected.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Booleans travel as an int, 1 for true and 0 for false, and the receiver must
                    // read them back with readInt.
                    _data.writeInt(enabled ? 1 : 0);
                    // Runs after every argument is written and just before the transaction, so the
                    // guard sees the complete request payload. The key it returns is the one
                    // handed back to end in the finally block.
                    ___switch_key = ParcelGuard.begin(_data);
                    // Code 507 selects this method on the service side. Codes run from 507 to 529
                    // across this proxy, one per method, and renumbering any of them must be
                    // matched in the receiver. Flag 0 makes this a two-way call, so the caller
                    // blocks until the service replies.
                    OaidMonitor.binderTransact(this.remote, 507, _data, _reply, 0);
                    // Rethrows any exception the service wrote into the reply. This must stay
                    // ahead of any read of a return value, or the exception header would be read
                    // as the result.
                    _reply.readException();
                } finally {
                    // The guard is closed before the parcels are recycled, so it still has a live
                    // reply to work with.
                    ParcelGuard.end(_reply, ___switch_key);
                    // Both parcels are recycled on every path, including when the transaction or
                    // readException throws, so the obtained parcels are always released.
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setRepeatRange(int fromTrack, int toTrack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The receiver must read fromTrack and then toTrack in this same order.
                    _data.writeInt(fromTrack);
                    _data.writeInt(toTrack);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 508, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setEqualizer3Band(float bass, float mid, float treble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The wire order is bass, mid, treble. applyEffectChain uses a different order
                    // for its float arguments, so the two layouts must not be treated as
                    // interchangeable.
                    _data.writeFloat(bass);
                    _data.writeFloat(mid);
                    _data.writeFloat(treble);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 509, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setSpatialEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 510, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setStereoBalance(float left, float right) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(left);
                    _data.writeFloat(right);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 511, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isDownloading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                // Defaults to false, so any nonzero int in the reply is read as true.
                boolean _result = false;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 512, _data, _reply, 0);
                    _reply.readException();
                    // Any nonzero value counts as true, which matches the 1/0 encoding used for
                    // boolean arguments.
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    // The result is read before the finally block recycles the reply parcel.
                    return _result;
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setCrossfadeEnabled2(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 513, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setNoiseLevel(float level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(level);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 514, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setReverbParams(float roomSize, float damping, float wetLevel, int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(roomSize);
                    _data.writeFloat(damping);
                    _data.writeFloat(wetLevel);
                    _data.writeInt(type);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 515, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setReverbMode(int mode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(mode);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 516, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int applyEffectChain(float bass, float treble, float mid, int effect, int type, float level) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeFloat(bass);
                    _data.writeFloat(treble);
                    _data.writeFloat(mid);
                    _data.writeInt(effect);
                    _data.writeInt(type);
                    _data.writeFloat(level);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 517, _data, _reply, 0);
                    _reply.readException();
                    // The int result is read only after readException has confirmed that the
                    // service did not throw.
                    return _reply.readInt();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBufferSize2(int size) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(size);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 518, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setEqualizerBand(int band, float bass, float mid, float treble) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The band index goes ahead of the three gains, unlike setEqualizer3Band,
                    // which sends no index. The two calls have distinct layouts and distinct
                    // codes, 519 and 509.
                    _data.writeInt(band);
                    _data.writeFloat(bass);
                    _data.writeFloat(mid);
                    _data.writeFloat(treble);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 519, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setPlaybackRule(int state, int fadeInDuration, int fadeOutDuration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(state);
                    _data.writeInt(fadeInDuration);
                    _data.writeInt(fadeOutDuration);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 520, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setBandGain(int band, float gain) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(band);
                    _data.writeFloat(gain);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 521, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void saveLyrics(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null array is written as length -1 and is received as null, so null and an
                    // empty array stay distinguishable on the service side.
                    _data.writeByteArray(data);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 522, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int[] parseWaveform(byte[] data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The byte array goes out whole in the request parcel. Large inputs count
                    // against the binder transaction size limit.
                    _data.writeByteArray(data);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 523, _data, _reply, 0);
                    _reply.readException();
                    // A length of -1 in the reply comes back as null, so callers must handle a
                    // null array as well as an empty one.
                    return _reply.createIntArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setPlaylistOrder(int[] order) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The int array is written with its length prefix, and a null array arrives at
                    // the service as null.
                    _data.writeIntArray(order);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 524, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public byte[] getAudioData() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 525, _data, _reply, 0);
                    _reply.readException();
                    // The returned array may be null when the service replies with length -1. The
                    // whole payload has to fit in one binder reply.
                    return _reply.createByteArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public int[] getSpectrum(int bandCount) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The requested band count is sent as is. The length of the returned array is
                    // whatever the service writes back.
                    _data.writeInt(bandCount);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 526, _data, _reply, 0);
                    _reply.readException();
                    return _reply.createIntArray();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public boolean isDownloading2() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                boolean _result = false;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    ___switch_key = ParcelGuard.begin(_data);
                    // Uses code 527, which is separate from isDownloading at 512, although both
                    // send an empty request and read a boolean.
                    OaidMonitor.binderTransact(this.remote, 527, _data, _reply, 0);
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void setNotificationEnabled(boolean enabled) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _data.writeInt(enabled ? 1 : 0);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 528, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void savePlaylistState(boolean enabled, int position, String[] names, long[] ids, boolean[] states, String[] extras) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int ___switch_key = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Order on the wire is enabled, position, names, ids, states, extras.
                    // Reordering or dropping one here shifts every later read in the receiver.
                    _data.writeInt(enabled ? 1 : 0);
                    _data.writeInt(position);
                    _data.writeStringArray(names);
                    _data.writeLongArray(ids);
                    // The boolean array is written with its own length prefix and is read back on
                    // the service side as a boolean array, not as ints.
                    _data.writeBooleanArray(states);
                    _data.writeStringArray(extras);
                    ___switch_key = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.remote, 529, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, ___switch_key);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
