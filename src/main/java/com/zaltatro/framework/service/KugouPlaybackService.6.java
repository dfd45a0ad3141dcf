package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface of the playback service. Every call below crosses a process boundary, so each
 * method may throw RemoteException and returns only what the service writes into the reply parcel.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Base for the service-side implementation. Its nested proxy and the service must agree on the
     * transaction code and the field order of every method.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        // Client-side proxy that marshals each call into a binder transaction.
        private static class Proxy2 implements KugouPlaybackService {

            /**
             * Binder of the service process. Every transaction here passes flags 0, which in
             * binder means a two-way call, so each method blocks until the service has replied.
             */
            private IBinder remote;

            /**
             * Sends transaction 74. Fields go in this order: array, tail, kugou_id,
             * isSkipToAntoerTrackAfterAppend. Reordering any write without the same change where
             * the service reads them shifts every field after it.
             */
            @Override
            public void addPlaylist(KGMusicWrapper[] newlist, boolean tail, int kugou_id, boolean isSkipToAntoerTrackAfterAppend) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1, so the finally block has a defined value to pass to
                    // ParcelGuard.end even when a write throws before begin runs.
                    int _aegis_parcel_state = -1;

                    try {
                        // Written first in every method, always with the same descriptor string.
                        // All arguments follow it, so nothing may be written ahead of it.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Flags 0 writes each element without the return-value hint. A null array
                        // is written as length -1, so the service receives null rather than an
                        // empty array.
                        data.writeTypedArray(newlist, 0);
                        // Booleans cross as ints: 1 for true, 0 for false.
                        data.writeInt(tail ? 1 : 0);
                        data.writeInt(kugou_id);
                        data.writeInt(isSkipToAntoerTrackAfterAppend ? 1 : 0);
                        // begin is called only after the last argument is written, so the state it
                        // returns is taken on the complete request.
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        // Transaction codes in this proxy run from 74 to 97, one per method. Each
                        // must equal the code the service dispatches on.
                        OaidMonitor.binderTransact(this.remote, 74, data, reply, 0);
                        // Must come before any read of the reply. If the service wrote an
                        // exception, it is thrown here and no result is read.
                        reply.readException();
                    } finally {
                        // Runs on success and on failure alike. end always gets the state from
                        // above, and both parcels are passed to parcelRecycle even when the
                        // transaction throws.
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    // Every Throwable from marshalling or the transaction, RemoteException
                    // included, goes through rethrow.
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 75, with the fields in order: array, skip flag, fetch-more flag. Unlike
             * addPlaylist, it sends no tail flag and no id.
             */
            @Override
            public void appendToPlaylist(KGMusicWrapper[] appendList, boolean isSkipToAntoerTrackAfterAppend, boolean isFetchMore) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same encoding as in addPlaylist: a null array arrives as null, and an
                        // empty one arrives with length 0.
                        data.writeTypedArray(appendList, 0);
                        data.writeInt(isSkipToAntoerTrackAfterAppend ? 1 : 0);
                        data.writeInt(isFetchMore ? 1 : 0);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 75, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 76 with a single int. The reply carries only the exception status.
             */
            @Override
            public void removeTrack(int id) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(id);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 76, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 77. offset is written before len, and the reply is a typed array rebuilt
             * through KGMusicWrapper.CREATOR.
             */
            @Override
            public KGMusicWrapper[] getTracks(int offset, int len) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    KGMusicWrapper[] _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(offset);
                        data.writeInt(len);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 77, data, reply, 0);
                        reply.readException();
                        // createTypedArray returns null when the service wrote length -1, so
                        // callers can get null as well as an empty array.
                        _result = reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    // The array is read out of the reply inside the try, before the finally block
                    // recycles the reply, so returning it afterwards does not touch the parcel.
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 78 has the same wire shape as getTracks: two ints in, a typed array out.
             * Only the code tells the service to treat the ints as start and end rather than
             * offset and len.
             */
            @Override
            public KGMusicWrapper[] getTracksRange(int start, int end) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    KGMusicWrapper[] _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(start);
                        data.writeInt(end);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 78, data, reply, 0);
                        reply.readException();
                        _result = reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 79. fileName goes through writeString, which accepts null, and is
             * followed by from.
             */
            @Override
            public boolean checkPlayable(String fileName, int from) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(fileName);
                        data.writeInt(from);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 79, data, reply, 0);
                        reply.readException();
                        // Any nonzero int counts as true, not only 1.
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 80. from is written before to, so swapping the two writes would reverse
             * the move the service sees.
             */
            @Override
            public void moveTrack(int from, int to) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(from);
                        data.writeInt(to);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 80, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 81, with nothing after the token. readString can yield null, so callers
             * must handle a null name.
             */
            @Override
            public String getCurrentFileName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 81, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 82. This method, getBufferedPosition (83) and getDuration6 (84) each
             * read one long. The service must write a long, because an int in its place would
             * misalign the read.
             */
            @Override
            public long getCurrentPosition() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 82, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public long getBufferedPosition() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 83, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public long getDuration6() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 84, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 85, with id then from. The int result is passed through unchanged, and
             * no sentinel value is checked here.
             */
            @Override
            public int findIndex(int id, int from) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(id);
                        data.writeInt(from);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 85, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 86. The two longs are written in argument order, so the service always
             * reads t1 first and t2 second.
             */
            @Override
            public int compareTimestamps(long t1, long t2) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeLong(t1);
                        data.writeLong(t2);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 86, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 87 has no arguments and no result. It still waits for the reply and
             * reads the exception status, so a failure in the service surfaces here.
             */
            @Override
            public void next() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 87, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 88. This method and isBuffering7 (89) decode the reply int the same way
             * as checkPlayable: nonzero means true.
             */
            @Override
            public boolean isPlaying17() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 88, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public boolean isBuffering7() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 89, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 90 reads a long. It has its own code, separate from getDuration6 at 84.
             */
            @Override
            public long getTotalTime() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 90, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 91. This method and getAlbumName (92) read one string each, and either
             * may be null.
             */
            @Override
            public String getCurrentName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 91, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            @Override
            public String getAlbumName() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    String _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 92, data, reply, 0);
                        reply.readException();
                        _result = reply.readString();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 93 reads one long.
             */
            @Override
            public long getFileSize() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    long _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 93, data, reply, 0);
                        reply.readException();
                        _result = reply.readLong();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 94. setRepeatMode is 96 and also sends a single int, so only the code
             * separates the two. Calling one in place of the other reaches a different handler in
             * the service.
             */
            @Override
            public void setRepeatMode5(int repeatMode) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatMode);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 94, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 95 returns the int written by the service, unchecked.
             */
            @Override
            public int getRepeatMode5() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 95, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 96 sends a single int, on the same wire shape as setRepeatMode5 at 94.
             */
            @Override
            public void setRepeatMode(int repeatMode) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(repeatMode);
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 96, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            /**
             * Transaction 97, the highest code in this proxy. It decodes the reply int with
             * nonzero meaning true.
             */
            @Override
            public boolean isShuffle() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean _result;
                    int _aegis_parcel_state = -1;

                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _aegis_parcel_state = ParcelGuard.begin(data);
                        OaidMonitor.binderTransact(this.remote, 97, data, reply, 0);
                        reply.readException();
                        _result = reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(reply, _aegis_parcel_state);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }

                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }
        }
    }

}
