package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.LyricChangeListener;
import com.zaltatro.common.player.listener.ProgressListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.musicfees.entity.MusicTransParamEnenty;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * This is the binder interface of the playback service. Every method here except recordPlayEvent
 * blocks until the service replies. Any call may throw RemoteException when the service process is
 * unreachable.
 */
public interface KugouPlaybackService extends IInterface {
    /**
     * This is the receiving-side base class, and it is abstract so the service supplies the method
     * bodies. The nested Proxy2 is the calling side.
     */
    static abstract class Stub extends Binder implements KugouPlaybackService {
        // Client-side proxy: marshals each call into a Parcel and sends it to the remote service.
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Every call in this proxy goes through this binder.
             */
            private IBinder remote;

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setQueueMode(int mode) throws RemoteException {
                try {
                    // Parcels come from a shared pool and go back to it in the finally block,
                    // whether the call succeeds or fails.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // endGuard still runs with -1 if writing the interface token throws before any
                    // guard is begun.
                    int reply2 = -1;
                    try {
                        // The token must match, byte for byte, the descriptor the receiving side
                        // checks before it reads any argument. Every method here writes the same
                        // string, and it differs from this interface's simple name, so keep it
                        // exactly as written.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // No range check is made here, and any int mode is sent as is.
                        _data.writeInt(mode);
                        // The guard is begun only after every argument is written, so it receives
                        // the complete request parcel.
                        reply2 = ParcelGuard.beginGuard(_data);
                        // The code 25 selects the remote method and must equal the number the
                        // receiving side dispatches on for setQueueMode. Codes in this proxy run
                        // from 25 to 48 in declaration order. Inserting or reordering a method
                        // means renumbering every call after it on both sides.
                        OaidMonitor.binderTransact(this.remote, 25, _data, _reply, 0);
                        // This must be read before any result. The reply starts with the service's
                        // exception status, and an exception thrown remotely is rethrown here in
                        // the calling process.
                        _reply.readException();
                    } finally {
                        // This runs before the parcels are recycled because it is handed _reply.
                        // Recycling first would pass it a parcel already given back to the pool.
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // Every failure in the body, including a RemoteException from readException,
                    // passes through rethrow.
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void clearQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 26, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void skipToNext4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 27, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayIndex(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The index is sent unchecked, so negative values cross just as they are.
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 28, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleMode2(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 29, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setRepeatMode3(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 30, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void requestAudioFocus() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 31, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setShuffleEnabled(boolean _enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as 1 or 0, so the receiving side must read this as an
                        // int.
                        _data.writeInt(_enabled ? 1 : 0);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 32, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean registerListener(LyricChangeListener listener, int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder rather than failing here. Only
                        // the binder crosses the process boundary, never this Java object.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        // The index is written after the binder, so the receiving side must read
                        // the two in this same order.
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 33, _data, _reply, 0);
                        _reply.readException();
                        // The service sends the boolean as an int, and any non-zero value counts
                        // as true.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        // Returning inside the try still runs the finally, so the parcels are
                        // released only after the result has been read from _reply.
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // The throw ends the method here, so no return value is needed after the
                    // catch.
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean unregisterListener(ProgressListener listener, int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // As in registerListener, a null listener becomes a null binder, and only
                        // the binder crosses.
                        _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 34, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getCacheSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 35, _data, _reply, 0);
                        _reply.readException();
                        // This is read as a long, so the service must write a long. Reading eight
                        // bytes where four were written would misread the reply.
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getBufferedBytes() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 36, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getLastError() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 37, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getElapsedTime() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 38, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public long getAudioSessionId() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 39, _data, _reply, 0);
                        _reply.readException();
                        // The session id comes back as a long here, so the service side must write
                        // it with writeLong, not writeInt.
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean hasItemAt(int index) throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 40, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void releaseAudioFocus() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 41, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void openCurrent() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 42, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public boolean isPlaying7() throws RemoteException {
                try {
                    boolean _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 43, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        } else {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public MusicTransParamEnenty getMusicTransParam() throws RemoteException {
                try {
                    MusicTransParamEnenty _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 44, _data, _reply, 0);
                        _reply.readException();
                        // A leading int of 0 means the service returned null. Only a non-zero
                        // marker is followed by the entity's fields, which are read through its
                        // CREATOR.
                        if (_reply.readInt() != 0) {
                            _result = MusicTransParamEnenty.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public HashOffset getHashOffset() throws RemoteException {
                try {
                    HashOffset _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 45, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            // This uses the same null convention as getMusicTransParam: the object
                            // is read only when the marker is non-zero.
                            _result = HashOffset.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void setPlayQueue(KGMusicWrapper[] queue) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // This writes the array length, or -1 for a null array, then each element
                        // behind its own null marker, in array order. Flag 0 marks the array as an
                        // argument rather than a return value.
                        _data.writeTypedArray(queue, 0);
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 46, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void savePlayQueue() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        reply2 = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(this.remote, 47, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, reply2);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            // One-way call: no reply parcel is read.
            @Override // com.zaltatro.framework.service.KugouPlaybackService
            public void recordPlayEvent(String uniteId, String uniteId2) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    int reply2 = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Either string may be null. Parcel writes null as a length of -1 and
                        // reads it back as null, and the two strings must be read in this order.
                        _data.writeString(uniteId);
                        _data.writeString(uniteId2);
                        reply2 = ParcelGuard.beginGuard(_data);
                        // Flag 1 is the one-way flag. The call returns without waiting for the
                        // service, there is no reply parcel, and an exception thrown by the
                        // service never reaches this caller.
                        OaidMonitor.binderTransact(this.remote, 48, _data, null, 1);
                    } finally {
                        // The guard is ended with a null reply because a one-way call has none.
                        ParcelGuard.endGuard(null, reply2);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }
        }
    }
}
