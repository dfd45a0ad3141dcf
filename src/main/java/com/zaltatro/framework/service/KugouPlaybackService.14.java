package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Remote playback interface. Every call may throw RemoteException, so callers must handle a lost
 * or failing service on each call.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Binder-backed base for the service side. The nested Proxy2 is the caller side and sends each
     * call across with its own transaction code.
     */
    static abstract class Stub extends Binder implements KugouPlaybackService {

        // Client-side proxy: each call marshals its arguments and transacts with the remote service.
        private static class Proxy2 implements KugouPlaybackService {
            private IBinder remote;

            @Override
            public void registerCallback(final KGRecordListener callback) throws RemoteException {
                try {
                    // Both parcels come from a shared pool through obtain and are handed back in
                    // the finally block below.
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block has a value to pass to endTrace even when
                    // an argument write throws before startTrace is reached.
                    int traceToken = -1;
                    try {
                        // The descriptor goes ahead of every argument and is the same string in
                        // every method of this proxy. It has to match what the receiving side
                        // expects before it reads any argument.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder rather than skipped, so the
                        // receiver still finds a binder at this position.
                        _data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                        // Tracing starts only after every argument is in the parcel, right before
                        // the transaction.
                        traceToken = ParcelGuard.startTrace(_data);
                        // Flag 0 makes the call synchronous: the caller blocks until the remote
                        // side replies, which is what lets readException report a remote failure
                        // here. Code 293 must match the receiver's dispatch for registerCallback.
                        OaidMonitor.binderTransact(remote, 293, _data, _reply, 0);
                        // Must come before any read from the reply. It rethrows an exception the
                        // remote side wrote into the reply; otherwise it leaves the read position
                        // at the first result value.
                        _reply.readException();
                    } finally {
                        // Runs on every path, including a failed write or transaction, so tracing
                        // is closed and both parcels are recycled exactly once. Neither parcel may
                        // be used after this block.
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // rethrow hands back the throwable to throw. Writing "throw" here tells the
                    // compiler this path never falls through.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setAlbumPath(final String path) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        traceToken = ParcelGuard.startTrace(_data);
                        // Each method has its own code, 293 through 316 in this proxy, and the
                        // receiver dispatches on the code alone. Two methods sharing a code, or a
                        // code changed on one side only, would run the wrong method with misread
                        // arguments.
                        OaidMonitor.binderTransact(remote, 294, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void stopPlayback3() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        // No arguments follow the descriptor, so the transaction code alone
                        // selects the action.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 295, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setArtistName(final String artistName) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(artistName);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 296, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRange(final int low, final int high) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The receiver reads ints in write order, so low must stay ahead of high.
                        // Nothing here checks that low is not greater than high.
                        _data.writeInt(low);
                        _data.writeInt(high);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 297, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRepeatMode2(final int repeatMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The mode is sent as a raw int with no range check on this side, so any
                        // value reaches the remote service.
                        _data.writeInt(repeatMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 298, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setShuffleMode(final int shuffleMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(shuffleMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 299, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setMute(final boolean mute) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as ints: true as 1, false as 0.
                        _data.writeInt(mute ? 1 : 0);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 300, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPlaying15() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    // Declared outside the try so it can be returned after the finally block has
                    // recycled both parcels.
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 301, _data, _reply, 0);
                        _reply.readException();
                        // Any nonzero int reads as true, so a reply of 2 or -1 also counts as
                        // playing.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    // The value was copied out of the reply before recycling, so returning it
                    // after the finally block is sound.
                    return _result;
                } catch (Throwable thrown) {
                    // The throw is needed because this method returns a boolean. Without it the
                    // catch path would end with no return value and the method would not compile.
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPaused8() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 302, _data, _reply, 0);
                        _reply.readException();
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setTitle(final String title) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(title);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 303, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setSkipSilence(final boolean skipSilence) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(skipSilence ? 1 : 0);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 304, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isLocal2() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 305, _data, _reply, 0);
                        _reply.readException();
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void removeListener(final PlayStateListener playStateListener)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, just as in registerCallback.
                        _data.writeStrongBinder((playStateListener != null ? playStateListener
                                .asBinder()
                                : null));
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 306, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setStreamType(final int type) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(type);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 307, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueueFile(final KGFile song) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A leading 1 or 0 marks whether a KGFile follows. The receiver must read
                        // this marker first; for a null song only the 0 is sent.
                        if (null != song) {
                            _data.writeInt(1);
                            // Flag 0, not PARCELABLE_WRITE_RETURN_VALUE, because the object
                            // travels as an argument rather than a return value.
                            song.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 308, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueueMusic(final KGMusic kgMusic) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence marker as in enqueueFile: 1 followed by the music payload,
                        // or a lone 0 for null.
                        if (null != kgMusic) {
                            _data.writeInt(1);
                            kgMusic.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 309, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void insertMusic(final KGMusicWrapper song, final boolean isWhetherToPlay)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Marker then payload, as in enqueueFile. For example, a null song with
                        // isWhetherToPlay true sends the ints 0 and 1 after the descriptor.
                        if (null != song) {
                            _data.writeInt(1);
                            song.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // Written after the optional payload, so the receiver reads this flag only
                        // after it has consumed the marker and, when present, the payload.
                        _data.writeInt((isWhetherToPlay ? 1 : 0));
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 310, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlayMode(final int playMode) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(playMode);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 311, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLyricPath(final String path) throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 312, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void enqueuePath(final String path, final int type, final int flag)
                    throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Wire order is path, then type, then flag. Type and flag are adjacent
                        // ints, so swapping them on one side would still parse but would silently
                        // exchange their meanings.
                        _data.writeString(path);
                        _data.writeInt(type);
                        _data.writeInt(flag);
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 313, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isStopped2() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 314, _data, _reply, 0);
                        _reply.readException();
                        // Nonzero means true, as in the other boolean getters.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void next4() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 315, _data, _reply, 0);
                        // The reply carries only the exception header; no result is read.
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void previous3() throws RemoteException {
                try {
                    final Parcel _data = Parcel.obtain();
                    final Parcel _reply = Parcel.obtain();
                    int traceToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        traceToken = ParcelGuard.startTrace(_data);
                        OaidMonitor.binderTransact(remote, 316, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, traceToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        }
    }
}
