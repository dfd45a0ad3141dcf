package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.Channel;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * 播放服务接口
 */
public interface IPlaybackService extends IInterface {
    /**
     * Binder base class for the playback interface. Proxy2 below is the client side that turns
     * each method into one transaction.
     */
    abstract class Stub extends Binder implements IPlaybackService {

        /**
         * 通过 Binder 调用远端播放服务的代理
         */
        private static class Proxy2 implements IPlaybackService {

            /**
             * Every transaction in this proxy goes to this binder.
             */
            private IBinder remote;

            @Override
            public boolean isMuted() throws RemoteException {
                // Every method follows the same steps: obtain two parcels, write the token and
                // arguments, start the guard, transact, read the status and then the result, and
                // release everything in finally.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block has a defined value if anything fails
                    // before the guard begins.
                    int _token = -1;
                    boolean _result;
                    try {
                        // The interface descriptor is written first. The receiving side checks it
                        // before reading any argument, so the string must match exactly what that
                        // side expects.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The guard starts only after the interface token is written and just
                        // before the transaction. In methods with arguments it comes after the
                        // last write, so whatever it records covers the whole outgoing request.
                        _token = ParcelGuard.begin(_data);
                        // Code 148 selects this method on the receiving side. Each method here has
                        // its own fixed code, running from 148 to 171, and changing one on this
                        // side alone breaks the call. Flag 0 makes the call synchronous, so it
                        // blocks until the reply arrives.
                        OaidMonitor.binderTransact(remote, 148, _data, _reply, 0);
                        // This must come first in the reply. It consumes the status header the
                        // remote side writes and throws if that side reported an exception.
                        // Reading the result before it would take the header as data.
                        _reply.readException();
                        // Any nonzero value counts as true; only 0 is false.
                        _result = _reply.readInt() != 0;
                    } finally {
                        // This runs even when writing or the transaction throws. If begin was
                        // never reached, _token is still -1, so end always receives either the
                        // value begin returned or -1.
                        ParcelGuard.end(_reply, _token);
                        // The reply is recycled before the request. Both go back to the Parcel
                        // pool and must not be read afterwards, which is why the result is copied
                        // out inside the try.
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    // Returned only after the finally block; by then the value has already been
                    // read out of the reply.
                    return _result;
                } catch (Throwable thrown) {
                    // Every failure, checked or unchecked, passes through rethrow. Writing it as a
                    // throw tells the compiler this path never returns normally.
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getProgress() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    int _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 149, _data, _reply, 0);
                        _reply.readException();
                        // Read as a plain int; this side applies no unit or range to it.
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getCurrentUrl() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    String _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 150, _data, _reply, 0);
                        _reply.readException();
                        // May be null if the remote side wrote a null string.
                        _result = _reply.readString();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public KGMusicWrapper getCurrentMusic() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    KGMusicWrapper _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 151, _data, _reply, 0);
                        _reply.readException();
                        // A leading 0 means the remote side returned null and nothing else
                        // follows. A 1 means a KGMusicWrapper follows in the reply.
                        if ((0 != _reply.readInt())) {
                            _result = KGMusicWrapper.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLoopRange(long startPoint, long endPoint) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Start is written before end. The receiver reads the two longs in this
                        // order, so swapping them here swaps the range. This side makes no check
                        // that start is not after end.
                        _data.writeLong(startPoint);
                        _data.writeLong(endPoint);
                        // The guard starts after both longs are in the parcel, so it sees the
                        // complete request.
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 152, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setMuted(boolean isMuted) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent as 1 or 0, the same int encoding the boolean getters read back.
                        _data.writeInt(((isMuted) ? (1) : (0)));
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 153, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void playFile(KGFile file) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Nullable argument: a 1 followed by the file's fields, or a lone 0 for
                        // null. The receiver reads this flag before anything else.
                        if ((file != null)) {
                            _data.writeInt(1);
                            // Flags 0 marks this as an argument being sent, not a return value.
                            file.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        // Begins after the flag and the optional file data, so the guarded request
                        // includes them.
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 154, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void playNext() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        // Even with no result to read, the call waits for the reply, so a remote
                        // exception still surfaces through readException.
                        OaidMonitor.binderTransact(remote, 155, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getPlayMode2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    int _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 156, _data, _reply, 0);
                        _reply.readException();
                        // Read as a plain int and returned unchanged; this side does not map it to
                        // any named mode.
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getQueueSize2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    int _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 157, _data, _reply, 0);
                        _reply.readException();
                        // Returned exactly as the remote side wrote it; this side does no bounds
                        // check.
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setShuffle(boolean entries) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent as 1 or 0.
                        _data.writeInt(((entries) ? (1) : (0)));
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 158, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isShuffleEnabled2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    boolean _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 159, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt() != 0;
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRepeat(boolean c) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent as 1 or 0.
                        _data.writeInt(((c) ? (1) : (0)));
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 160, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isMuted2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    int _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 161, _data, _reply, 0);
                        _reply.readException();
                        // Kept as an int here and converted to a boolean only at return.
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    // Only 0 reads as false; any other value is true.
                    return _result!=0;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isPaused4() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    int _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 162, _data, _reply, 0);
                        _reply.readException();
                        // Read as an int and turned into a boolean at return, where 0 means false.
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result!=0;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public String getPlaylistName() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    String _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 163, _data, _reply, 0);
                        _reply.readException();
                        // May be null if the remote side wrote a null string.
                        _result = _reply.readString();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlaylist(KGMusicWrapper[] file) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null array is written as length -1 and a null element as 0, so both
                        // survive the trip. Element order is kept.
                        _data.writeTypedArray(file, 0);
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 164, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public KGMusicWrapper[] getPlaylist() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    KGMusicWrapper[] _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 165, _data, _reply, 0);
                        _reply.readException();
                        // Yields null when the remote side wrote a null array, and null entries
                        // wherever it wrote null elements.
                        _result = _reply.createTypedArray(KGMusicWrapper.CREATOR);
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void playChannel(final Channel channel) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same flag convention as playFile: a 1 followed by the channel, or a
                        // single 0 for null.
                        if ((channel != null)) {
                            _data.writeInt(1);
                            // Flags 0: an outgoing argument, not a return value.
                            channel.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 166, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public Channel getCurrentChannel() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    Channel _result;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 167, _data, _reply, 0);
                        _reply.readException();
                        // A 0 from the remote side means there is no current channel, and the
                        // result is null.
                        if ((0 != _reply.readInt())) {
                            _result = Channel.CREATOR.createFromParcel(_reply);
                        } else {
                            _result = null;
                        }
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setTreble(int treble) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The value is passed through unchanged; this side makes no range check.
                        _data.writeInt(treble);
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 168, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void pausePlayback() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        // There is no result, but the call still blocks until the remote side
                        // finishes handling it.
                        OaidMonitor.binderTransact(remote, 169, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void stopPlayback2() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _token = ParcelGuard.begin(_data);
                        // Like the other void calls, this is synchronous, so failures on the
                        // remote side reach the caller.
                        OaidMonitor.binderTransact(remote, 170, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setAutoPlay(boolean play) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _token = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Sent as 1 or 0.
                        _data.writeInt(((play) ? (1) : (0)));
                        _token = ParcelGuard.begin(_data);
                        OaidMonitor.binderTransact(remote, 171, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.end(_reply, _token);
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
