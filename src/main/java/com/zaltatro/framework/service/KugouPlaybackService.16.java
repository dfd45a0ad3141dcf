package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.bean.KuqunLyricSegment;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.framework.service.entity.KGMusicWrapper;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for a playback service. Each method maps to one numbered transaction.
 */
public interface KugouPlaybackService extends IInterface {
    /**
     * Extends Binder and implements this interface. The nested Proxy2 forwards each call across a
     * binder.
     */
    public static abstract class Stub extends Binder implements KugouPlaybackService {

        /**
         * Every method follows one pattern. It obtains a request and a reply parcel, writes the
         * descriptor and arguments, marks, and transacts. It then reads the exception and then the
         * result. In finally it checks the reply, then recycles the reply and the request.
         */
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Every transaction in this proxy is sent to this one binder.
             */
            private IBinder mRemote;

            /**
             * Sends the int index and returns the remote side's boolean answer.
             */
            @Override
            public boolean isTrackAt(int i) throws RemoteException {
                try {
                    // z starts false and becomes true only on a nonzero reply int.
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    // Token from the parcel guard, checked against the reply once the call is done
                    int token = -1;
                    try {
                        // Every method in this proxy writes this same descriptor first, ahead of
                        // all arguments.
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The receiving side reads arguments in the order they are written here.
                        // Reordering any write shifts every later read.
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        // The code 364 must match what the receiving side dispatches on. Codes in
                        // this proxy run from 364 to 386, one per method, so a new or moved method
                        // must not reuse a number. The flags argument is 0, so FLAG_ONEWAY is not
                        // set and a reply is expected.
                        OaidMonitor.binderTransact(this.mRemote, 364, obtain, obtain2, 0);
                        // readException comes before any result is read. An exception the remote
                        // side wrote into the reply is then rethrown here instead of being misread
                        // as a return value.
                        obtain2.readException();
                        // Any nonzero int counts as true, so the reply need not be exactly 1.
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        // The result is read inside the try, so it is captured before the finally
                        // block recycles the reply.
                        return z;
                    } finally {
                        // The check reads the reply, so it must run before either parcel is
                        // recycled. If writing an argument throws before mark is reached, check is
                        // still called, with the token still at -1.
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        // The reply is released before the request. Both are released on every
                        // path, a thrown exception included.
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    // Every throwable, a RemoteException included, goes through rethrow$, and
                    // whatever it returns is thrown. This path never returns normally.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends only the descriptor. Success shows only as the absence of an exception in the
             * reply.
             */
            @Override
            public void stopPlayback4() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 365, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends two arrays and a long, in that order, and returns the remote side's boolean.
             */
            @Override
            public boolean insertMusics(KGMusic[] kGMusicArr, int[] iArr, long j) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // writeTypedArray sends a null kGMusicArr as length -1 rather than
                        // rejecting it. Each element is written with flags 0.
                        obtain.writeTypedArray(kGMusicArr, 0);
                        // A null iArr is also sent as length -1. Nothing here checks that the two
                        // arrays have the same length.
                        obtain.writeIntArray(iArr);
                        // The long follows both arrays. Moving it would shift what the receiver
                        // reads for them.
                        obtain.writeLong(j);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 366, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Takes no arguments. The answer is whatever int the reply carries, with nonzero
             * meaning true.
             */
            @Override
            public boolean isPlaying() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 367, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isOnline() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 368, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * All three arguments may be null. The bundle, the track and the lyric array are
             * encoded in that fixed order.
             */
            @Override
            public void updatePlayInfo(Bundle bundle, KGMusic kGMusic, KuqunLyricSegment[] kuqunLyricSegmentArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A nullable object carries a leading 1 or 0. The receiver must read that
                        // int before deciding whether to unflatten, so a null bundle costs only
                        // the 4-byte flag.
                        if (bundle != null) {
                            obtain.writeInt(1);
                            bundle.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // The track's flag comes after the bundle's data. A null bundle with a
                        // non-null track is sent as 0, then 1, then the track.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        // Lyric segments go last. writeTypedArray sends a null array as length -1.
                        obtain.writeTypedArray(kuqunLyricSegmentArr, 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 369, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * A null track is allowed and sent as a 0 flag. The int is written after it either
             * way.
             */
            @Override
            public void insertMusic(KGMusic kGMusic, int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The flag tells the receiver whether track data follows, so the int after
                        // it is read at the right position.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 370, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends a single typed array. Null becomes length -1, and an empty array becomes
             * length 0.
             */
            @Override
            public void setLyrics(KuqunLyricSegment[] kuqunLyricSegmentArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeTypedArray(kuqunLyricSegmentArr, 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 371, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void deleteItems(int[] iArr) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null array goes out as length -1 and an empty one as length 0, so the
                        // receiver can tell them apart.
                        obtain.writeIntArray(iArr);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 372, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getRepeatMode4() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 373, obtain, obtain2, 0);
                        obtain2.readException();
                        // The mode is returned exactly as received, with no range check here.
                        return obtain2.readInt();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getCurrentIndex3() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 374, obtain, obtain2, 0);
                        obtain2.readException();
                        // The index is returned exactly as received. A negative or out-of-range
                        // value is passed on to the caller unchanged.
                        return obtain2.readInt();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The flag is converted to an int before sending. Nothing is returned.
             */
            @Override
            public void setRepeatEnabled2(boolean z) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A boolean travels as int 1 or 0.
                        obtain.writeInt(z ? 1 : 0);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 375, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Either argument may be null. The string is written before the binder.
             */
            @Override
            public void registerCallback(String str, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    // iBinder starts null, so a null callback is sent as a null binder and
                    // asBinder is never called on null.
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeString(str);
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        // The callback travels as a strong binder reference, which lets the remote
                        // side call back into this process through it.
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 376, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void prepareNext() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 377, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void playKuqunMusic(KGMusic kGMusic, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    // iBinder starts null, so a null callback is sent as a null binder.
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The track's presence flag and data come before the callback binder.
                        // playKuqunWrapper and playKuqunFile use the same layout with a different
                        // payload type.
                        if (kGMusic != null) {
                            obtain.writeInt(1);
                            kGMusic.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 378, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The wrapper uses the same presence flag as a plain track. Null is sent as 0 with no
             * wrapper data.
             */
            @Override
            public void playKuqunWrapper(KGMusicWrapper kGMusicWrapper, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (kGMusicWrapper != null) {
                            obtain.writeInt(1);
                            kGMusicWrapper.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 379, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The file uses the same presence flag. Null is sent as 0, followed directly by the
             * callback binder.
             */
            @Override
            public void playKuqunFile(KGFile kGFile, IKuqunVoicePlayCallback iKuqunVoicePlayCallback) throws RemoteException {
                try {
                    IBinder iBinder = null;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (kGFile != null) {
                            obtain.writeInt(1);
                            kGFile.writeToParcel(obtain, 0);
                        } else {
                            obtain.writeInt(0);
                        }
                        if (iKuqunVoicePlayCallback != null) {
                            iBinder = iKuqunVoicePlayCallback.asBinder();
                        }
                        obtain.writeStrongBinder(iBinder);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 380, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void stopKuqunPlayback() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 381, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The mode int is sent as given, with no range check on this side.
             */
            @Override
            public void setKuqunPlayMode(int i) throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        obtain.writeInt(i);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 382, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public void resetKuqunPlayback() throws RemoteException {
                try {
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 383, obtain, obtain2, 0);
                        obtain2.readException();
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * The string is the only argument. The boolean answer comes from the reply int.
             */
            @Override
            public boolean isKuqunPlaying(String str) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null str is written as a null string, distinct from an empty one.
                        obtain.writeString(str);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 384, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends one long and returns the remote side's boolean.
             */
            @Override
            public boolean seekKuqunTo(long j) throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The value is sent as a full 64-bit long, so nothing is truncated in the
                        // request. The return comes from the reply's int.
                        obtain.writeLong(j);
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 385, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isKuqunPlayerActive() throws RemoteException {
                try {
                    boolean z = false;
                    Parcel obtain = Parcel.obtain();
                    Parcel obtain2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.IKugouPlaybackService");
                        token = ParcelGuard.mark(obtain);
                        OaidMonitor.binderTransact(this.mRemote, 386, obtain, obtain2, 0);
                        obtain2.readException();
                        if (obtain2.readInt() != 0) {
                            z = true;
                        }
                        return z;
                    } finally {
                        ParcelGuard.check(obtain2, token);
                        OaidMonitor.parcelRecycle(obtain2);
                        OaidMonitor.parcelRecycle(obtain);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        }
    }
}
