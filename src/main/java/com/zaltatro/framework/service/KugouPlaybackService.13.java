package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IInterface;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for playback control. Every method may throw RemoteException when the
 * transaction to the other process fails.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * The proxy below uses transaction codes 269 to 292, one per method in declaration order. The
     * receiving side must dispatch on the same numbers, so inserting a method in the middle shifts
     * every later code.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        // Client-side proxy: each call marshals its arguments and transacts with the remote binder.
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Every proxy method sends its transaction through this binder.
             */
            private android.os.IBinder remote;

            @Override
            public void setCoverPath(java.lang.String path) throws android.os.RemoteException {
                // Both parcels come from the shared pool. The finally block returns them on every
                // exit path, including when transact or readException throws.
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                // Starts at -1 so ParcelGuard.end still gets a defined value if an exception stops
                // the method before ParcelGuard.begin has run.
                int token = -1;
                try {
                    // The interface descriptor is always written first, and the receiver checks it
                    // before reading any argument. It must match the receiving side's string
                    // exactly, or the call is rejected.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // A null path is written as a null string and read back as null.
                    data.writeString(path);
                    // Called only after every argument is written and just before transact, so the
                    // token is taken on the finished request.
                    token = ParcelGuard.begin(data);
                    // Flag 0 makes this a two-way call. The calling thread blocks until the remote
                    // side has handled code 269 and filled the reply.
                    OaidMonitor.binderTransact(remote, 269, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply. It must come
                    // before any result is read from the reply.
                    reply.readException();
                } finally {
                    // Runs on success and on failure alike. It is handed the reply, so it has to
                    // run before the reply is recycled.
                    ParcelGuard.end(reply, token);
                    // The reply is recycled first, then the request. Neither parcel may be touched
                    // after this.
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stop2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // No arguments follow the descriptor for code 270.
                    OaidMonitor.binderTransact(remote, 270, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playIndex(int index, boolean flag, Initiator initiator) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(index);
                    // Booleans travel as ints, 1 for true and 0 for false. The receiver must read
                    // an int here.
                    data.writeInt(flag ? 1 : 0);
                    // A presence marker precedes the object. 1 means an Initiator body follows and
                    // 0 means null, so the receiver must read the marker before unmarshalling
                    // anything.
                    if (initiator != null) {
                        data.writeInt(1);
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 271, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void playIndexWithMode(int index, boolean flag, int mode, Initiator initiator) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Write order is index, flag, mode, then the Initiator marker. It differs from
                    // playIndex only by the extra int, so codes 271 and 272 need separate readers
                    // on the receiving side.
                    data.writeInt(index);
                    data.writeInt(flag ? 1 : 0);
                    data.writeInt(mode);
                    if (initiator != null) {
                        data.writeInt(1);
                        initiator.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 272, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void pause5() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 273, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getState() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // A read-only query. The reply carries the status written by the remote side
                    // followed by one int.
                    OaidMonitor.binderTransact(remote, 274, data, reply, 0);
                    reply.readException();
                    // Read only after readException has returned normally. The int is copied out
                    // before finally recycles the reply.
                    int _result = reply.readInt();
                    return _result;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void next3() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 275, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setCrossfade(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same 1/0 encoding for the boolean that setProgressEnabled, setDownloadOnly
                    // and setVisualizer use with their own codes.
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 276, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void previous2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 277, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stop() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 278, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isPlaying8() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 279, data, reply, 0);
                    reply.readException();
                    // Any nonzero value counts as true. This matches the 1/0 encoding and
                    // tolerates other nonzero values from the remote side.
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setProgressEnabled(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 280, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isShuffle2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 281, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setDownloadOnly(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 282, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isMute() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 283, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setBufferSize(int size) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The size is passed through unchanged. Zero and negative values are not
                    // checked here and reach the remote side as written.
                    data.writeInt(size);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 284, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isBuffering3() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 285, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setVisualizer(boolean enabled) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 286, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void updatePosition(java.lang.String key, long position) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The order is string then long. A null key travels as null and the position
                    // keeps its full 64 bits.
                    data.writeString(key);
                    data.writeLong(position);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 287, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void reportPlayStat(java.lang.String event, long timestamp, int sessionId, boolean enabled, int flags) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The argument order is event string, timestamp long, sessionId int, enabled
                    // as 1/0 int, then flags int. The receiver must read them in exactly this
                    // order, since parcels carry no field names.
                    data.writeString(event);
                    data.writeLong(timestamp);
                    data.writeInt(sessionId);
                    data.writeInt(enabled ? 1 : 0);
                    data.writeInt(flags);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 288, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void reportEvent(java.lang.String event, java.lang.String category, long extra) throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Two strings come before the long. Swapping event and category here would go
                    // unnoticed by the receiver, because both are read as strings.
                    data.writeString(event);
                    data.writeString(category);
                    data.writeLong(extra);
                    token = ParcelGuard.begin(data);
                    OaidMonitor.binderTransact(remote, 289, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void clearQueue2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // No arguments follow the descriptor. The call blocks like every other method
                    // until the remote side answers code 290.
                    OaidMonitor.binderTransact(remote, 290, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void release() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // Code 291 takes no arguments. This proxy keeps its binder after the call, so
                    // later calls still transact through it.
                    OaidMonitor.binderTransact(remote, 291, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean hasNext2() throws android.os.RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    token = ParcelGuard.begin(data);
                    // Code 292 is the highest code this proxy sends. Its reply holds one 1/0 int
                    // after the status.
                    OaidMonitor.binderTransact(remote, 292, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.end(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
