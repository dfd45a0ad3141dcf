package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.bean.KGMusicFavWrapper;
import com.zaltatro.android.kuqun.player.KuqunInfo;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for the playback service; each method maps to one fixed transaction code in the
 * range 340 to 363 shown here.
 */
public interface KugouPlaybackService extends IInterface {
    /**
     * Stub extends Binder so an implementation can be handed out as an IBinder; Proxy2 is the
     * caller-side half that turns each method into a parcel transaction.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {
        /**
         * Client-side proxy: every method writes its arguments into a fresh data parcel in a fixed
         * order, performs one blocking transact, and reads the reply in the same order the remote
         * side writes it.
         */
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Target of every transact in this proxy; all calls fail through the rethrow path
             * rather than here if the remote process has died.
             */
            private IBinder remote;

            @Override
            public boolean isIndexValid(int index) throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so that ParcelGuard.end still receives a defined value when an
                    // exception is thrown before ParcelGuard.begin is reached.
                    int _parcelableWrite = -1;
                    try {
                        // The descriptor string is the first thing written and must stay identical
                        // to the one the receiving side checks before reading arguments, or the
                        // transaction is rejected; every method in this proxy writes the same
                        // literal.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Only argument of this call, and it must be written after the descriptor
                        // so the receiving side reads them in the same order.
                        _data.writeInt(index);
                        // ParcelGuard.begin runs only after all arguments are in the data parcel
                        // and before the transact, and its return value is what the finally block
                        // hands to ParcelGuard.end, so the two calls must stay paired around the
                        // transact.
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Transaction code 340 and every other code in this proxy must equal the
                        // code the receiving stub dispatches on for the same method; swapping or
                        // renumbering codes silently routes a call to a different method with a
                        // mismatched parcel layout. Flag 0 makes the call synchronous, so this
                        // thread blocks until the reply parcel is filled.
                        OaidMonitor.binderTransact(this.remote, 340, _data, _reply, 0);
                        // Must be read before any result value: if the remote side reported an
                        // exception, it is thrown here and the result bytes are never read.
                        _reply.readException();
                        // Any nonzero int counts as true, not only 1; zero is the only false
                        // value.
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        // The return value is computed before the finally block recycles the
                        // parcels, so the boolean is already safe in a local when the reply goes
                        // back to the pool.
                        return _result;
                    } finally {
                        // Runs on both the normal and the exceptional path, and before the parcels
                        // are recycled, because it is given the reply parcel.
                        ParcelGuard.end(_reply, _parcelableWrite);
                        // Reply is recycled before data; after these two calls neither parcel may
                        // be touched, so every value must already be read out of the reply.
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    // Any Throwable from the block above, checked or unchecked, including a
                    // RemoteException, is passed to rethrow and its result is thrown, so control
                    // never leaves the catch normally and the method needs no trailing return.
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setWakeLock(boolean on) throws RemoteException {
                try {
                    int i = 0;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Booleans travel as ints, 1 for true and 0 for false, because that is
                        // what the receiving side reads back.
                        if (on) {
                            i = 1;
                        }
                        _data.writeInt(i);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Even with no return value the call waits for the reply, so readException
                        // can surface a failure that happened in the service.
                        OaidMonitor.binderTransact(this.remote, 341, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean updateKuqunInfo(KuqunInfo info) throws RemoteException {
                try {
                    // Defaults to true, so only an explicit 0 in the reply yields false; any other
                    // int, like 2 or -1, is read as true.
                    boolean _result = true;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null info is sent as a lone 0 marker with no body; non-null is sent as
                        // 1 followed by the object's own fields, and the receiving side must read
                        // the marker first to tell the two apart.
                        if (info != null) {
                            _data.writeInt(1);
                            // Flags 0 means a plain write of the object's fields; the layout must
                            // match what the receiving side's KuqunInfo creator reads.
                            info.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 342, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() == 0) {
                            _result = false;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setMaxQueue(int max) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The value is passed through as is; zero and negative numbers are not
                        // filtered here.
                        _data.writeInt(max);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 343, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setHash(String hash) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeString accepts null, so a null hash is sent as null rather than
                        // rejected here.
                        _data.writeString(hash);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 344, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setUrl(String surl) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null surl is sent as null; no check is made on this side.
                        _data.writeString(surl);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 345, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setSeekStep(int step) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent unchanged; any range rule for the step is left to the receiving
                        // side.
                        _data.writeInt(step);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 346, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setOwner(String owner) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null owner is passed through unchanged as a null string.
                        _data.writeString(owner);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 347, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getCurrentHash2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 348, _data, _reply, 0);
                        _reply.readException();
                        // readString can return null, so callers of getCurrentHash2 must not
                        // assume a non-null hash.
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getCurrentPath5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 349, _data, _reply, 0);
                        _reply.readException();
                        // May return null if the remote side wrote a null string.
                        String _result = _reply.readString();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusic getCurrentMusic2() throws RemoteException {
                try {
                    KGMusic _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 350, _data, _reply, 0);
                        _reply.readException();
                        // A 0 marker means the remote side sent no object and the method returns
                        // null; a nonzero marker means the KGMusic fields follow and are read
                        // through its CREATOR.
                        if (_reply.readInt() != 0) {
                            _result = KGMusic.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper getCurrentFavWrapper() throws RemoteException {
                try {
                    KGMusicFavWrapper _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 351, _data, _reply, 0);
                        _reply.readException();
                        // Same null marker layout as getCurrentMusic2: 0 returns null, anything
                        // else reads a KGMusicFavWrapper body.
                        if (_reply.readInt() != 0) {
                            _result = KGMusicFavWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper getFavoriteWrapper(String hash) throws RemoteException {
                try {
                    KGMusicFavWrapper _result = null;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null hash is written as a null string and reaches the remote side as
                        // null; the lookup result can still come back null through the marker
                        // below.
                        _data.writeString(hash);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 352, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = KGMusicFavWrapper.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getQueueSize5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 353, _data, _reply, 0);
                        _reply.readException();
                        // The size is returned exactly as sent; this side applies no range check.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isPlayingOnline() throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 354, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isRepeatOne() throws RemoteException {
                try {
                    boolean _result = false;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 355, _data, _reply, 0);
                        _reply.readException();
                        if (_reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setScrobble(boolean setScrobble) throws RemoteException {
                try {
                    int i = 0;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded the same way as setWakeLock: true becomes 1, false stays 0.
                        if (setScrobble) {
                            i = 1;
                        }
                        _data.writeInt(i);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 356, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicWrapper[] getPlaylistSongs() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 357, _data, _reply, 0);
                        _reply.readException();
                        // createTypedArray returns null when the reply carries a negative length,
                        // so callers must handle a null array as well as an empty one.
                        KGMusicWrapper[] _result = _reply.createTypedArray(KGMusicWrapper.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public KGMusicFavWrapper[] getFavSongs() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 358, _data, _reply, 0);
                        _reply.readException();
                        // The returned array may be null, as with getPlaylistSongs, when the
                        // remote side wrote a negative length.
                        KGMusicFavWrapper[] _result = _reply.createTypedArray(KGMusicFavWrapper.CREATOR);
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getPlayMode22() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 359, _data, _reply, 0);
                        _reply.readException();
                        // Returned raw as an int; this proxy does not map it to any named mode.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getCurrentIndex2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 360, _data, _reply, 0);
                        _reply.readException();
                        // Returned raw; a value outside the queue, such as -1, is not turned into
                        // an exception here.
                        int _result = _reply.readInt();
                        return _result;
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void playPrevious3() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Takes no arguments, so the data parcel holds only the descriptor; the
                        // reply is still read for a remote exception.
                        OaidMonitor.binderTransact(this.remote, 361, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void playNext4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcelableWrite = ParcelGuard.begin(_data);
                        // Like playPrevious3, only the descriptor is sent and the call blocks
                        // until the service replies.
                        OaidMonitor.binderTransact(this.remote, 362, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setMinBuffer(int buffer) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _parcelableWrite = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent unchanged, with no lower or upper bound applied in the proxy.
                        _data.writeInt(buffer);
                        _parcelableWrite = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(this.remote, 363, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _parcelableWrite);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }
        }
    }
}
