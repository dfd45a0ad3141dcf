package com.zaltatro.framework.service;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder contract for the playback service. Only the client-side proxy is declared here, and every
 * call blocks until the remote side replies.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Base for the binder side of the contract. It is both a Binder and a KugouPlaybackService.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        /**
         * Client proxy. Each method writes the interface token, then its arguments in a fixed
         * order, and sends one transaction code. Codes run from 434 to 458 with one per method and
         * no gaps. The remote side decodes by code alone, so a changed code or argument order is
         * read as a different call.
         */
        private static class Proxy2
                implements KugouPlaybackService {

            /**
             * Binder that every transaction in this proxy is sent to.
             */
            private IBinder remote;

            /**
             * Returns the remote playing flag. Any nonzero int in the reply counts as true.
             */
            @Override
            public boolean isPlaying12()
                    throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    // Stays -1 until beginTrace runs, so endTrace in the finally block gets -1
                    // when a failure happens before tracing began.
                    int i = -1;
                    boolean flag;
                    try {
                        // The token must be the first thing written. The receiving side checks it
                        // against its descriptor before reading arguments, and must use this exact
                        // string.
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Called after all arguments are written and before the transaction in
                        // every method, so the data parcel it gets is always complete.
                        i = ParcelGuard.beginTrace(parcel);
                        // Flag 0 is a two-way call. The caller waits for the reply parcel to be
                        // filled before reading from it.
                        OaidMonitor.binderTransact(remote, 434, parcel, parcel1, 0);
                        // The reply starts with an exception header. It must be read before the
                        // result, or the result would be read from the header's position.
                        parcel1.readException();
                        // Booleans travel as ints. Any nonzero value decodes as true, not only 1.
                        flag = parcel1.readInt() != 0;
                        return flag;
                    }
                    finally {
                        // Runs before either parcel is recycled, because it still receives the
                        // reply parcel. It runs on success and on failure alike.
                        ParcelGuard.endTrace(parcel1, i);
                        // Both parcels go back to the pool whether the call returns normally or
                        // throws. The reply is recycled first, then the data.
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable thrown) {
                    // Every Throwable passes through rethrow. That includes RemoteException from
                    // readException and unchecked exceptions from the calls above, and callers
                    // only see what rethrow returns.
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the flag as an int, 1 for true and 0 for false, as transaction 435.
             */
            @Override
            public void setEnabled(boolean flag)
                    throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int i = -1;
                    int j;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The same 1/0 encoding the other boolean setters write with a ternary.
                        // The remote side reads it back as an int.
                        if (flag) {
                            j = 1;
                        } else {
                            j = 0;
                        }
                        // Written after the token and before beginTrace. Moving it after
                        // beginTrace would hand the tracer an incomplete parcel.
                        parcel.writeInt(j);
                        i = ParcelGuard.beginTrace(parcel);
                        OaidMonitor.binderTransact(remote, 435, parcel, parcel1, 0);
                        parcel1.readException();
                    }
                    finally {
                        ParcelGuard.endTrace(parcel1, i);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }


            /**
             * Sends any int value unchanged; nothing here restricts the range.
             */
            @Override
            public void setRepeatMode6(int mode)
                    throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        i = ParcelGuard.beginTrace(_data);
                        // Code 436. setPlayMode6 (437) carries the same single-int payload, so
                        // swapping the two codes would silently change which mode is set.
                        OaidMonitor.binderTransact(remote, 436, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same payload layout as setRepeatMode6. The two differ only by transaction code 437.
             */
            @Override
            public void setPlayMode6(int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(mode);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 437, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the float as given, with no clamping or NaN check here.
             */
            @Override
            public void setVolume(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(volume);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 438, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends the float as given, as transaction 439. Range handling, if any, happens on the
             * remote side.
             */
            @Override
            public void setBalance(float balance) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(balance);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 439, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * No arguments. The interface token is the whole payload.
             */
            @Override
            public void toggleShuffle() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 440, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * The reply carries a float after the exception header.
             */
            @Override
            public float getSpeed() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 441, _data, _reply, 0);
                        _reply.readException();
                        // Must be readFloat to match the 4-byte float in the reply. readInt would
                        // return the raw bits as an integer.
                        float result = _reply.readFloat();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote buffering flag. As with other boolean results, any nonzero int
             * means true.
             */
            @Override
            public boolean isBuffering5() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 442, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 443.
             */
            @Override
            public void setAutoResume(boolean autoResume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(autoResume ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 443, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends one int and returns the int the remote side replies with, passed through
             * unchanged.
             */
            @Override
            public int getQueueItemIndex(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 444, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Boolean result decoded from an int, with any nonzero value meaning true.
             */
            @Override
            public boolean isFavorite() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 445, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 446.
             */
            @Override
            public void setEqualizerEnabled2(boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(enabled ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 446, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a string and returns the int reply. Any meaning of particular results such as
             * negatives is decided remotely.
             */
            @Override
            public int getIndexOf(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Parcel.writeString accepts null and writes it as a length of -1. A null
                        // path still produces a well-formed transaction.
                        _data.writeString(path);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 447, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote flag. Any nonzero int means true.
             */
            @Override
            public boolean isLocal() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 448, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 449.
             */
            @Override
            public void setMuted4(boolean muted) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(muted ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 449, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends one int and returns the int reply from transaction 450 unchanged.
             */
            @Override
            public int getTrackDuration(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 450, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Same layout as getTrackDuration, one int in and one int out. Only the code differs:
             * 451 instead of 450.
             */
            @Override
            public int getTrackBitrate(int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(index);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 451, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a possibly null string and returns the int reply from transaction 452.
             */
            @Override
            public int getTrackNumber(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeString(path);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 452, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * No arguments. Returns the int from the reply unchanged.
             */
            @Override
            public int getRepeatMode() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 453, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Reads the remote flag. Any nonzero int means true.
             */
            @Override
            public boolean isRepeating() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 454, _data, _reply, 0);
                        _reply.readException();
                        boolean result = _reply.readInt() != 0;
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Writes 1 or 0 for the flag, as transaction 455.
             */
            @Override
            public void setAutoPlay6(boolean autoPlay) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeInt(autoPlay ? 1 : 0);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 455, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Sends a 4-byte float and reads back an int. The remote side must read a float at
             * this position, not an int.
             */
            @Override
            public int findNearestIndex(float position) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(position);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 456, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Float in, int out, as transaction 457. This is the same layout as getGainIndex,
             * which differs only by code 458.
             */
            @Override
            public int getVolumeIndex(float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(volume);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 457, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            /**
             * Last code in the contiguous 434 to 458 range. A new method needs a code outside this
             * range so it does not collide with an existing one.
             */
            @Override
            public int getGainIndex(float gain) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _data.writeFloat(gain);
                        i = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(remote, 458, _data, _reply, 0);
                        _reply.readException();
                        int result = _reply.readInt();
                        return result;
                    } finally {
                        ParcelGuard.endTrace(_reply, i);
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
