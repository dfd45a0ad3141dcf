package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.kuqun.player.IKuqunVoicePlayCallback;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Service interface whose calls cross process boundaries as binder transactions, each identified
 * by its own transaction code.
 */
public interface KugouPlaybackService extends IInterface {

    public abstract static class Stub extends Binder implements KugouPlaybackService {

        /**
         * Client-side proxy that marshals each call into a binder transaction.
         */
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Every transaction in this proxy is sent through this binder.
             */
            private IBinder remote;

            /**
             * Sends no arguments and expects no return value, only a possible remote exception in
             * the reply.
             */
            @Override
            public void skipToNext3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1 so the check in the finally block still gets a defined value
                    // when an exception is thrown before signing completes.
                    int _parcel_sign_value1 = -1;
                    try {
                        // Every transaction opens with this same interface token ahead of the
                        // arguments, and a receiver that checks it expects this exact string.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // The signature is taken only after the token and every argument are
                        // written. Any write added below this line falls outside what is signed.
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        // Codes 411 to 433 map one to one onto the methods of this proxy and must
                        // stay in step with the dispatch on the receiving side. Flag 0 makes this
                        // a two-way call that waits for the reply.
                        OaidMonitor.binderTransact(remote, 411, data, reply, 0);
                        // Throws here if the service wrote an exception into the reply header, so
                        // a failure on the far side surfaces in the caller.
                        reply.readException();
                    } finally {
                        // The check reads from the reply, so it has to run before the reply is
                        // recycled. Recycling first would hand it a parcel already returned to the
                        // pool.
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        // Both parcels came from obtain, so both are returned here on every path,
                        // including when the transaction fails.
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    // Every failure is passed to rethrow and whatever it returns is thrown,
                    // including a failure raised by the check or the recycling in the finally
                    // block.
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void updateQueue(int p0, int p1, String p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Arguments go in declaration order, and the receiver has to read them
                        // back with the same order and types: int, int, then String.
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // A null String is accepted and travels as null.
                        data.writeString(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 412, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Returns the int the service writes after the exception header.
             */
            @Override
            public int getQueueIndex(int p0, int p1, int p2, String p3)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Three ints then a String; the receiver must read them in exactly this
                        // order.
                        data.writeInt(p0);
                        data.writeInt(p1);
                        data.writeInt(p2);
                        data.writeString(p3);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 413, data, reply, 0);
                        reply.readException();
                        // The result is read inside the try, so the finally block still checks and
                        // recycles both parcels after the value is taken.
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends p0 and an optional Bundle, and returns the int the service writes after the
             * exception header.
             */
            @Override
            public int applyExtras(int p0, Bundle p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        // A leading 1 or 0 marks whether a Bundle follows, which lets null cross
                        // the call. The receiver must read this marker before it tries to unpack a
                        // Bundle.
                        if (p1 != null) {
                            data.writeInt(1);
                            p1.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 414, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public String getTrackField(int p0, String p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeString(p1);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 415, data, reply, 0);
                        reply.readException();
                        // May return null if the service wrote a null string.
                        return reply.readString();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public int getTrackValue(int p0, String p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeString(p1);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 416, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends a track together with a callback the service can invoke later; neither
             * argument is required to be non-null.
             */
            @Override
            public void playMusicWithCallback(KGMusic p0, IKuqunVoicePlayCallback p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Same presence marker as for a Bundle: 1 followed by the KGMusic fields,
                        // or a lone 0 for null.
                        if (p0 != null) {
                            data.writeInt(1);
                            p0.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The callback goes across as a binder reference rather than by value, so
                        // the service can call back into this process. A null callback is sent as
                        // a null binder.
                        data.writeStrongBinder((p1 != null) ? p1.asBinder() : null);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 417, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Same shape as playMusicWithCallback, but carries a KGFile and uses its own
             * transaction code.
             */
            @Override
            public void playFileWithCallback(KGFile p0, IKuqunVoicePlayCallback p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // 1 followed by the KGFile fields, or a lone 0 for null.
                        if (p0 != null) {
                            data.writeInt(1);
                            p0.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // Binder reference so the service can call back; null is sent as a null
                        // binder.
                        data.writeStrongBinder((p1 != null) ? p1.asBinder() : null);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 418, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setFlag(int p0, boolean p1)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        // Booleans travel as an int, 1 for true and 0 for false.
                        data.writeInt((p1) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 419, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Takes no arguments and returns a flag decoded from an int in the reply.
             */
            @Override
            public boolean isPlaying6()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 420, data, reply, 0);
                        reply.readException();
                        // Any nonzero int counts as true, not only 1.
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public long getPosition3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 421, data, reply, 0);
                        reply.readException();
                        // The position comes back as a long, so the service must write 8 bytes
                        // here, not an int.
                        return reply.readLong();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isStarted()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 422, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isPaused5()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 423, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isRepeating3()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 424, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setGapless(boolean p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Encoded as 1 or 0, the same way every boolean argument is in this proxy.
                        data.writeInt((p0) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 425, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isSameTitle(String p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeString(p0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 426, data, reply, 0);
                        reply.readException();
                        // Decoded the same way as the other flags: nonzero means true.
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public boolean isBuffering4()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 427, data, reply, 0);
                        reply.readException();
                        return (0 != reply.readInt());
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setBroadcast(boolean p0)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt((p0) ? 1 : 0);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 428, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void saveTrackInfo(String p0, String p1, int p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // Two Strings then an int. Either String may be null.
                        data.writeString(p0);
                        data.writeString(p1);
                        data.writeInt(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 429, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setEqualizerBand(int p0, int p1, int p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        data.writeInt(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 430, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            @Override
            public void setBandData(int p0, int p1, byte[] p2)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // A null array is accepted. Parcel writes a length of -1 for it, which
                        // reads back as null.
                        data.writeByteArray(p2);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 431, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * Sends two ints and two float arrays, which are written and must be read back in this
             * order.
             */
            @Override
            public void setEqualizerGains(int p0, int p1, float[] p2, float[] p3)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(p0);
                        data.writeInt(p1);
                        // Each float array is written as its own length-prefixed block, so p2 and
                        // p3 may differ in length and either may be null.
                        data.writeFloatArray(p2);
                        data.writeFloatArray(p3);
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 432, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }

            /**
             * A separate transaction from skipToNext3 despite the similar name: this one uses code
             * 433 and that one uses 411.
             */
            @Override
            public void skipToNext()
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int _parcel_sign_value1 = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        _parcel_sign_value1 = ParcelGuard.sign(data);
                        OaidMonitor.binderTransact(remote, 433, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.check(reply, _parcel_sign_value1);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }
        }
    }

}
