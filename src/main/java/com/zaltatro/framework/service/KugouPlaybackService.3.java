package com.zaltatro.framework.service;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelTrace;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * This is the cross-process contract for controlling playback. Each method maps to one fixed
 * transaction code, and argument and result layouts are positional, so both sides must change
 * together.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * This is the service-side base: it is a Binder and implements the interface itself. Concrete
     * subclasses supply the playback methods.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        /**
         * Caller-side proxy over a remote binder. Every method follows the same sequence: write
         * the interface token, write the arguments in a fixed order, start the trace, transact,
         * read the exception slot, read the result, and recycle both parcels in finally.
         */
        private static class Proxy2 implements KugouPlaybackService {
            private IBinder remote;

            /**
             * The proxy keeps the binder it is given and never replaces it. All calls go to this
             * one remote.
             */
            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                // This returns the remote handle rather than this proxy. Two proxies over the same
                // service then compare equal by binder.
                return this.remote;
            }

            @Override
            public boolean isLooping() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // This starts at -1 so the finally block can always pass it to
                    // ParcelTrace.end, even when writing the token throws before begin runs.
                    int _mToken = -1;
                    try {
                        // This descriptor string is the wire name the receiving side checks before
                        // it reads anything, so it must match that side byte for byte. It differs
                        // from this interface's own type name, so renaming the type must not
                        // change it.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The trace starts only after the request parcel is fully written. In the
                        // methods with arguments, the arguments go in before this call.
                        _mToken = ParcelTrace.begin(_data);
                        // Transaction code 1 and the codes 2 to 24 used below must match the codes
                        // the receiving side dispatches on. Renumbering or reordering methods on
                        // one side only sends each call to the wrong handler. Flag 0 makes this a
                        // two-way call that blocks until the reply is written.
                        OaidMonitor.binderTransact(this.remote, 1, _data, _reply, 0);
                        // This must be the first read of the reply. If the remote side threw, it
                        // is raised here and no result follows in the parcel.
                        _reply.readException();
                        boolean _result = false;
                        // A boolean travels as an int, and any nonzero value counts as true. The
                        // sending side must write it as an int, not as a byte or a long.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        // The return value is read from the reply before this block runs, so
                        // recycling afterwards does not lose it. ParcelTrace.end gets the reply
                        // before either parcel is recycled, and neither parcel may be touched once
                        // recycled.
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // Every throwable from building, sending or reading the call, RemoteException
                    // included, goes through rethrow$. Whatever it returns is thrown, so this path
                    // never returns a value.
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setPlayMode4(int playerMode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Only the raw int goes over the wire. Nothing here checks which mode
                        // values are valid, so the service alone decides how an unknown value is
                        // handled.
                        _data.writeInt(playerMode);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 2, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeatMode4(int repeatmode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(repeatmode);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 3, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void seekTo2(int pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The position is sent as an int, while getPosition returns a long. A
                        // position beyond the int range cannot be passed through here.
                        _data.writeInt(pos);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 4, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setEqualizerPreset2(int preset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(preset);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 5, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getDuration() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 6, _data, _reply, 0);
                        _reply.readException();
                        // The duration is read as a long. The service must write it with
                        // writeLong, because reading a long where an int was written misreads the
                        // reply.
                        return _reply.readLong();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public long getPosition() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 7, _data, _reply, 0);
                        _reply.readException();
                        // The position is read as a long, the same way as getDuration.
                        return _reply.readLong();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isQueued(int pos) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The int argument is sent as is, and the reply is a boolean encoded as an
                        // int.
                        _data.writeInt(pos);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 8, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getTitle() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 9, _data, _reply, 0);
                        _reply.readException();
                        // A null title written by the service comes back as null, so callers must
                        // allow for a null result.
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getArtist() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 10, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public String getAlbum() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 11, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public KGMusicWrapper getCurrentWrapper() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 12, _data, _reply, 0);
                        _reply.readException();
                        // Null is encoded as a leading int 0 with no payload. Any nonzero marker
                        // means a KGMusicWrapper follows.
                        KGMusicWrapper _result = null;
                        if (_reply.readInt() != 0) {
                            // CREATOR must consume exactly the fields the service wrote for this
                            // wrapper. If it reads more or fewer, later reads from this reply
                            // would be misaligned.
                            _result = KGMusicWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isAdPlaying() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 13, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setRepeatEnabled3(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The boolean is encoded as 1 or 0. The same encoding is used by every
                        // boolean setter below.
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 14, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setLoopEnabled(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 15, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setNotificationEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 16, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isWifiOnly() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 17, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void lockPlayer() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        // This takes no arguments and returns no result, and it still waits for
                        // the reply so that remote exceptions reach the caller.
                        OaidMonitor.binderTransact(this.remote, 18, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void unlockPlayer() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        // This is sent as its own transaction, code 19, separate from lockPlayer's
                        // code 18.
                        OaidMonitor.binderTransact(this.remote, 19, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void playIntent(Intent intent) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A leading 1 or 0 marks whether an Intent follows, so a null intent is
                        // sent as the single int 0 and reaches the other side as null.
                        if (intent != null) {
                            _data.writeInt(1);
                            // Flag 0 writes the intent as a plain value, with no
                            // write-return-value flag.
                            intent.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 20, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void playAt(int location) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The index is sent without any range check here. An out-of-range location
                        // reaches the service unchanged, and any exception it raises comes back
                        // through readException.
                        _data.writeInt(location);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 21, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void setChannelEnabled(int conn, boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The argument order is conn first, then enabled as 1 or 0. The receiving
                        // side must read them in this order, because both are ints and a swap
                        // would not be detected.
                        _data.writeInt(conn);
                        _data.writeInt(enabled ? 1 : 0);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 22, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public boolean isPaused() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 23, _data, _reply, 0);
                        _reply.readException();
                        boolean _result = false;
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            @Override
            public void removeAt(int location) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _mToken = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The same unchecked index rule as playAt applies here.
                        _data.writeInt(location);
                        _mToken = ParcelTrace.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 24, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelTrace.end(_reply, _mToken);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            // A local Stub is its own binder, so no separate handle exists to return.
            return this;
        }
    }
}
