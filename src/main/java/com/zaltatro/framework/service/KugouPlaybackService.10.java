package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.common.module.dlna.SSDPSearchInfo;
import com.zaltatro.common.module.fm.model.RadioEntry;
import com.zaltatro.common.player.callback.PlaybackCallback;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder contract for the playback service. Each method is tied to one fixed transaction code, 197
 * through 220 in this proxy. The receiving side must use the same codes and read the arguments,
 * and write the replies, in exactly the order used here, because a parcel carries no field names.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Abstract binder base for the service. The nested proxy is the calling side of the same
     * contract, so any change to a code or field order has to be made on both sides.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        /* Client-side proxy that marshals calls to the remote playback service. */
        private static class Proxy2 implements KugouPlaybackService {

            /**
             * Binder of the service that every transaction below is sent through.
             */
            private IBinder remote;

            /**
             * Returns the path string from the reply. A null string written by the service reads
             * back as null.
             */
            @Override
            public String getCurrentPath2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block still has a value to pass to endTrace if
                    // an exception occurs before beginTrace assigns it, for example while the
                    // token is being written.
                    int _tmId = -1;
                    try {
                        // The token comes before every argument in every method, so the service
                        // reads it ahead of the arguments. The descriptor string must be identical
                        // in all methods and must match what the receiving side expects.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // In every method that takes arguments, beginTrace runs only after all of
                        // them are written, as in resolveStreamUrl. Keep that order when adding
                        // parameters.
                        _tmId = ParcelGuard.beginTrace(_data);
                        // Code 197 selects this call on the receiving side. Flag 0 makes it a
                        // two-way call that blocks until the reply arrives, and the reads below
                        // depend on that reply.
                        OaidMonitor.binderTransact(this.remote, 197, _data, _reply, 0);
                        // Must come before the result is read. The reply starts with the exception
                        // header, so skipping this would misalign the string read and hide errors
                        // raised by the service.
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Returns null when the service reports no search info.
             */
            @Override
            public SSDPSearchInfo getSsdpSearchInfo() throws RemoteException {
                try {
                    SSDPSearchInfo _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 198, _data, _reply, 0);
                        _reply.readException();
                        // A leading int marks presence. 0 means the service sent null and nothing
                        // follows. Any other value means an SSDPSearchInfo follows and is built by
                        // its CREATOR from the same reply.
                        if (_reply.readInt() != 0) {
                            _result = SSDPSearchInfo.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends three strings and returns the single string the service replies with.
             */
            @Override
            public String resolveStreamUrl(String id, String quality, String protocol) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written in parameter order: id, quality, protocol. The service must read
                        // them in that same order. Any of them may be null and will arrive as
                        // null.
                        _data.writeString(id);
                        _data.writeString(quality);
                        _data.writeString(protocol);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 199, _data, _reply, 0);
                        _reply.readException();
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Asks the service whether album_id matches; only the reply decides the result.
             */
            @Override
            public boolean isSameAlbum(String album_id) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Stays false unless the reply int is nonzero.
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(album_id);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 200, _data, _reply, 0);
                        _reply.readException();
                        // The boolean travels as an int, and any nonzero value counts as true. For
                        // example, 1 and -1 both give true, and only 0 gives false.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPlaying5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 201, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPaused3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 202, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends no arguments and reads nothing after the exception header.
             */
            @Override
            public void skipToNext2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        // No value follows in the reply, yet the call still waits for it so that
                        // an exception thrown by the service surfaces in this thread.
                        OaidMonitor.binderTransact(this.remote, 203, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void skipToPrevious2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 204, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void stop6() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 205, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void pause3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 206, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void resume() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 207, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void togglePlayPause() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 208, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isShuffle3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 209, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isRepeat() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result = false;
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 210, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The reply holds a single 64-bit value, read as a long.
             */
            @Override
            public long getPosition4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        // The receiving side must write a long for code 211. Writing an int would
                        // leave the read short and the value wrong.
                        OaidMonitor.binderTransact(this.remote, 211, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getDuration4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 212, _data, _reply, 0);
                        _reply.readException();
                        long _result = _reply.readLong();
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the position as one long.
             */
            @Override
            public void seekTo3(long pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written as a 64-bit long, so the service must read a long for code 213,
                        // not an int.
                        _data.writeLong(pos);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 213, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the volume as one float.
             */
            @Override
            public void setVolume2(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Written as a 32-bit float. The receiving side must read a float for code
                        // 214.
                        _data.writeFloat(volume);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 214, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the whole radio list plus an id in one transaction.
             */
            @Override
            public void playRadioList(RadioEntry[] rs, int currentId) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The array goes first as a length followed by each element, or as length
                        // -1 when rs is null. Flag 0 writes the elements without the return-value
                        // marker.
                        _data.writeTypedArray(rs, 0);
                        // Written after the array, so the service reads currentId only after
                        // consuming every entry. Swapping these two lines would break the read.
                        _data.writeInt(currentId);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 215, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Returns null when the reply marks that no radio entry is present.
             */
            @Override
            public RadioEntry getCurrentRadio() throws RemoteException {
                try {
                    RadioEntry _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 216, _data, _reply, 0);
                        _reply.readException();
                        // Same presence marker as getSsdpSearchInfo: 0 means null with no entry
                        // following.
                        if (_reply.readInt() != 0) {
                            _result = RadioEntry.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The list comes back as a typed array built by RadioEntry.CREATOR.
             */
            @Override
            public RadioEntry[] getRadioList() throws RemoteException {
                try {
                    RadioEntry[] _result;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 217, _data, _reply, 0);
                        _reply.readException();
                        // Yields null when the service wrote a null array (length -1), so callers
                        // have to handle both null and an empty array.
                        _result = _reply.createTypedArray(RadioEntry.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Registers a callback with the service by sending its binder.
             */
            @Override
            public void addCallback(PlaybackCallback binder) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null callback is sent as a null binder instead of failing here. The
                        // service receives null and decides what that means.
                        _data.writeStrongBinder(binder != null ? binder.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 218, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Unregisters a callback by sending its binder with code 219.
             */
            @Override
            public void removeCallback(PlaybackCallback binder) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Removal sends the callback's binder. Passing the same callback object
                        // that was added gives the service the same binder to match against.
                        _data.writeStrongBinder(binder != null ? binder.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 219, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends the listener's binder with code 220.
             */
            @Override
            public void setErrorListener(PlaybackCallback callback) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _tmId = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, the same way as in
                        // addCallback.
                        _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                        _tmId = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 220, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, _tmId);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }
}
