package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Playback control interface carried over binder. Each method is a single synchronous transaction
 * whose code and argument order must match the service side exactly.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Base for the binder side of this interface. The transaction codes below are the wire
     * contract shared by the proxy and the service.
     */
    abstract class Stub extends Binder implements KugouPlaybackService {
        /**
         * Codes run consecutively from 459 to 482, one per method in declaration order.
         * Renumbering or inserting a code on one side only sends calls to the wrong handler. For
         * example, moving setPan from 464 to 465 would make the service treat a pan value as a
         * playback rate.
         */
        private static final int TRANSACTION_getBalanceIndex = 459;
        private static final int TRANSACTION_getTrebleIndex = 460;
        private static final int TRANSACTION_setEqualizerBand = 461;
        private static final int TRANSACTION_isPrepared = 462;
        private static final int TRANSACTION_setShuffleEnabled2 = 463;
        private static final int TRANSACTION_setPan = 464;
        private static final int TRANSACTION_setPlaybackRate = 465;
        private static final int TRANSACTION_setPitch = 466;
        private static final int TRANSACTION_setReverb = 467;
        private static final int TRANSACTION_setStereoWidth = 468;
        private static final int TRANSACTION_setSurround = 469;
        private static final int TRANSACTION_setDelay = 470;
        private static final int TRANSACTION_reloadQueue = 471;
        private static final int TRANSACTION_isRepeatEnabled = 472;
        private static final int TRANSACTION_setRepeatEnabled = 473;
        private static final int TRANSACTION_searchTracks = 474;
        private static final int TRANSACTION_updateTrackInfo = 475;
        private static final int TRANSACTION_getFileSize = 476;
        private static final int TRANSACTION_isMuted5 = 477;
        private static final int TRANSACTION_isPlaying14 = 478;
        private static final int TRANSACTION_setMuted2 = 479;
        private static final int TRANSACTION_seekTo = 480;
        private static final int TRANSACTION_getPosition2 = 481;
        private static final int TRANSACTION_setCrossfadeEnabled = 482;

        // Client-side proxy that marshals each call into a binder transaction.
        private static class Proxy2 implements KugouPlaybackService {
            private IBinder remote;
            @Override
            public int getBalanceIndex(float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        // The interface token must be the first thing in the request parcel and
                        // must equal the descriptor the service side checks before it unmarshals
                        // any arguments. It is repeated as a literal in every method below, so a
                        // rename has to change all of them and the receiving stub together, or
                        // every call will be rejected.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        // Flag 0 makes this a blocking two-way call, so the calling thread waits
                        // until the service has written its reply. Calling this from a thread that
                        // must not stall makes that thread wait for the service.
                        OaidMonitor.binderTransact(remote, TRANSACTION_getBalanceIndex, data, reply, 0);
                        // The reply starts with an exception header that the service writes before
                        // any result. It must be consumed first: reading the int before it would
                        // return the header instead of the index, and a service-side exception
                        // would be lost.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        // The guard is closed before either parcel is recycled, because a recycled
                        // parcel may be handed to another caller by Parcel.obtain. The token stays
                        // -1 when an exception is thrown before ParcelGuard.begin, so end must
                        // accept -1 as "nothing begun".
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    // Every failure inside the call, whether from marshalling, the transaction or
                    // the reply, ends here. The caller sees only what rethrow returns, never the
                    // raw throwable.
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getTrebleIndex(float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getTrebleIndex, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int setEqualizerBand(int band, int bandCount, int frequency, float level) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The four values are written as band, bandCount, frequency, level. The
                        // service must read three ints and then a float in that same order,
                        // because a parcel carries no field names.
                        data.writeInt(band);
                        data.writeInt(bandCount);
                        data.writeInt(frequency);
                        data.writeFloat(level);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setEqualizerBand, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPrepared() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isPrepared, data, reply, 0);
                        reply.readException();
                        // The service sends booleans as ints, and any nonzero value is taken as
                        // true here, not just 1.
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setShuffleEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans go out as 1 or 0. This matches the != 0 reading used by the
                        // boolean getters.
                        data.writeInt(enabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setShuffleEnabled2, data, reply, 0);
                        // The reply carries no value, but the method still blocks for it and reads
                        // the exception header. That way a failure raised by the service surfaces
                        // to this caller and is not silently dropped.
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPan(float pan) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(pan);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPan, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlaybackRate(float rate) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(rate);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPlaybackRate, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPitch(float pitch) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(pitch);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setPitch, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setReverb(float reverb) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(reverb);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setReverb, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setStereoWidth(float stereoWidth) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(stereoWidth);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setStereoWidth, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setSurround(float surround) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(surround);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setSurround, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setDelay(float delay) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(delay);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setDelay, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void reloadQueue() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // With no arguments, the request holds only the interface token.
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_reloadQueue, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isRepeatEnabled() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isRepeatEnabled, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRepeatEnabled(boolean repeatEnabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatEnabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setRepeatEnabled, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int searchTracks(String query, String type, String[] extras) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null query or type is written by Parcel as a length of -1, so the
                        // service receives null rather than an empty string.
                        data.writeString(query);
                        data.writeString(type);
                        // A null extras array is likewise written as a length of -1 and arrives as
                        // null. An empty array arrives as a zero-length array, so the service can
                        // tell the two apart.
                        data.writeStringArray(extras);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_searchTracks, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int updateTrackInfo(String hash, String trackMeta, String queueMeta, String extras) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // All four strings are sent positionally as hash, trackMeta, queueMeta,
                        // extras. Swapping two of them still type-checks on both sides but
                        // delivers the values to the wrong parameters.
                        data.writeString(hash);
                        data.writeString(trackMeta);
                        data.writeString(queueMeta);
                        data.writeString(extras);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_updateTrackInfo, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getFileSize(String hashOrPath) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // One string serves as either a hash or a path. Telling which it is
                        // happens on the service side, not here.
                        data.writeString(hashOrPath);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getFileSize, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isMuted5() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isMuted5, data, reply, 0);
                        reply.readException();
                        // Same nonzero-is-true rule as the other boolean getters.
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPlaying14() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_isPlaying14, data, reply, 0);
                        reply.readException();
                        return reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setMuted2(boolean muted) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Muted is sent as 1 and unmuted as 0.
                        data.writeInt(muted ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setMuted2, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void seekTo(int positionMs) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position travels as a 32-bit int of milliseconds. Integer.MAX_VALUE
                        // is 2,147,483,647 ms, about 596.5 hours or 24.8 days, so larger positions
                        // cannot be expressed.
                        data.writeInt(positionMs);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_seekTo, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getPosition2() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_getPosition2, data, reply, 0);
                        reply.readException();
                        // Read as a 32-bit int, which has the same millisecond range as the value
                        // seekTo sends.
                        return reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setCrossfadeEnabled(boolean crossfadeEnabled) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, the same as the other boolean setters.
                        data.writeInt(crossfadeEnabled ? 1 : 0);
                        token = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(remote, TRANSACTION_setCrossfadeEnabled, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, token);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        }
    }
}
