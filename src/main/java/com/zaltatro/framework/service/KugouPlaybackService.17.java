package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Callers see only these methods. In Proxy2 each call becomes one two-way transaction identified
 * by a fixed code.
 */
public interface KugouPlaybackService extends IInterface {

    /**
     * Nests Proxy2, whose methods each map to one fixed transaction code.
     */
    abstract class Stub extends Binder implements KugouPlaybackService {

    /**
     * Client-side proxy that marshals each call into a parcel and sends it to the remote playback service.
     */
    private static class Proxy2 implements KugouPlaybackService {
        /**
         * Every transaction made by this class goes through this binder.
         */
        private IBinder mRemote;

        /**
         * All proxy methods below follow the same steps: write the token, write any arguments,
         * open the guard, make one transaction, check the exception status, then read the result.
         * Results must be read in the same order and with the same types the receiving side writes
         * them, or every later read goes out of step.
         */
        @Override
        public boolean isPlaying13() throws RemoteException {
            try {
                // This default is never returned on its own. Any failure before the read leaves
                // through the catch below, so a normal return always carries the value from the
                // reply.
                boolean isplaying = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Starts at -1 so the finally block always has a defined value to pass to
                // ParcelGuard.end, even when a step before ParcelGuard.begin throws.
                int _flag = -1;
                try {
                    // This must stay the first write. The receiving side reads the token before
                    // any argument, and both sides must use this same descriptor string.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    // Code 387 selects isPlaying13 on the receiving side. Codes run from 387 to
                    // 410 across this class, one per method. Renumbering or reusing one would send
                    // calls to the wrong handler. Flag 0 makes the call two-way, so it blocks
                    // until the reply comes back.
                    OaidMonitor.binderTransact(this.mRemote, 387, _data, _reply, 0);
                    // Must come before any result is read. If the remote method threw, this raises
                    // that exception here and the result read below never runs.
                    _reply.readException();
                    // Any nonzero int reads as true.
                    isplaying = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isplaying;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isPaused7() throws RemoteException {
            try {
                boolean ispaused = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 388, _data, _reply, 0);
                    _reply.readException();
                    ispaused = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return ispaused;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isStopped3() throws RemoteException {
            try {
                boolean isStopped = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 389, _data, _reply, 0);
                    _reply.readException();
                    isStopped = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isStopped;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isBuffering6() throws RemoteException {
            try {
                boolean isBuffering = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 390, _data, _reply, 0);
                    _reply.readException();
                    isBuffering = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isBuffering;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public String getPlayingFilePath() throws RemoteException {
            try {
                String filepath = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 391, _data, _reply, 0);
                    _reply.readException();
                    // The reply string may be null, and that null is returned to the caller
                    // unchanged.
                    filepath = _reply.readString();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return filepath;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public KGMusicWrapper getCurrentSong() throws RemoteException {
            try {
                KGMusicWrapper wrapper = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 392, _data, _reply, 0);
                    _reply.readException();
                    // A leading int marks presence. Nonzero means a KGMusicWrapper follows and is
                    // rebuilt through its CREATOR. Zero means nothing follows and null is
                    // returned.
                    if((0!=_reply.readInt()))
                    {
                        wrapper = KGMusicWrapper.CREATOR.createFromParcel(_reply);
                    }
                    else
                    {
                        wrapper = null;
                    }
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return wrapper;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void registerCallback(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The callback crosses as its binder, so the receiving side gets an object it
                    // can call back through. A null cb is not rejected here; it is sent as a null
                    // binder.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    // In every method of this class, arguments are written after the token and
                    // before ParcelGuard.begin. Keep that order when adding arguments.
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 393, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void unregisterListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Encoded exactly as in registerCallback, under its own code 394.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 394, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playFileAt(String filepath, long position) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The string is written first, then the long, and the receiving side must read
                    // them in this same order. A null filepath is written as a null string rather
                    // than rejected.
                    _data.writeString(filepath);
                    // Written as a 64-bit value, so positions beyond the int range pass through
                    // the call intact.
                    _data.writeLong(position);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 395, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void registerUiListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Uses the same binder encoding as registerCallback but is sent under code 396
                    // instead of 393, so the receiving side treats it as a separate operation.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 396, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void unregisterUiListener(IKuqunVoicePlayCallback cb) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Encoded as in registerUiListener, under code 397.
                    _data.writeStrongBinder((cb != null ? cb.asBinder() : null));
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 397, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isRepeating2() throws RemoteException {
            try {
                boolean isRepeating = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 398, _data, _reply, 0);
                    _reply.readException();
                    isRepeating = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isRepeating;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isShuffling() throws RemoteException {
            try {
                boolean isShuffling = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 399, _data, _reply, 0);
                    _reply.readException();
                    isShuffling = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isShuffling;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isMuted4() throws RemoteException {
            try {
                boolean ismuted = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 400, _data, _reply, 0);
                    _reply.readException();
                    ismuted = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return ismuted;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isFavorite3() throws RemoteException {
            try {
                boolean isArtistFavorite = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 401, _data, _reply, 0);
                    _reply.readException();
                    isArtistFavorite = (0!=_reply.readInt());
                } finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isArtistFavorite;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isLocal3() throws RemoteException {
            try {
                boolean isLocal = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 402, _data, _reply, 0);
                    _reply.readException();
                    isLocal = (0!=_reply.readInt());
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isLocal;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public boolean isOnline2() throws RemoteException {
            try {
                boolean isOnline = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 403, _data, _reply, 0);
                    _reply.readException();
                    isOnline = (0!=_reply.readInt());
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
                return isOnline;
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setProgress(int progressmsec) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Sent as a plain int with no range check here, so negative values reach the
                    // receiving side unchanged.
                    _data.writeInt(progressmsec);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 404, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setPlayMode2(boolean mShuffle, int mRepeat) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // The boolean is sent as the int 1 or 0. mRepeat follows unchanged, and the
                    // receiving side must read the two in this order.
                    _data.writeInt((mShuffle?1:0));
                    _data.writeInt(mRepeat);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 405, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setSwapRange(int start, int end) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // start is written before end. Nothing here checks their order, so a start
                    // greater than end reaches the receiving side as given.
                    _data.writeInt(start);
                    _data.writeInt(end);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 406, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void setFadeRange(int start, int end) throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Same layout as setSwapRange: start, then end, with no ordering check on this
                    // side. Only the transaction code differs.
                    _data.writeInt(start);
                    _data.writeInt(end);
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 407, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playNext3() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    // Takes no arguments, so the request parcel carries only the interface token.
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 408, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void playPrevious2() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 409, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }

        @Override
        public void pause7() throws RemoteException {
            try {
                Parcel _data = Parcel.obtain();
                Parcel _reply= Parcel.obtain();
                int _flag = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.framework.service.IKugouPlaybackService");
                    _flag = ParcelGuard.begin(_data);
                    OaidMonitor.binderTransact(this.mRemote, 410, _data, _reply, 0);
                    _reply.readException();
                }finally {
                    ParcelGuard.end(_reply, _flag);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            } catch (Throwable e) {
                throw rethrow$(e);
            }
        }
    }
    }
}
