package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * KTV 手机和远程后台通信的接口.<br/>
 */
public interface IKtvService extends IInterface {

    /**
     * 本地的实现
     **/
    public static abstract class Stub extends Binder implements IKtvService {

        /**
         * Client-side proxy that packs each call into a Parcel and sends it to the remote KTV
         * service through mRemote. Every method follows the same steps: write the descriptor,
         * write the arguments in parameter order, send with a fixed transaction code, check the
         * reply for a remote exception, read any result, then release both parcels. The codes 47
         * to 70 and the argument layouts are a contract with the receiving side. Changing either
         * here without the matching change there makes the service run the wrong method or read
         * misaligned arguments.
         */
        private static class Proxy2 implements IKtvService {
            private IBinder mRemote;

            /**
             * Sends transaction 47 with the index as a single int. The flags argument is 0, not
             * one-way, so the call waits for the reply that readException then inspects.
             */
            @Override
            public void muteAt(int paramInt) throws RemoteException {
                // Any failure lands here and is passed to rethrow$, including one thrown while
                // obtaining, writing or recycling parcels.
                try {
                    // Request and reply parcels come from the Parcel pool. The finally block below
                    // recycles each of them exactly once.
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    // -1 means beginTransact has not run yet. If writing the descriptor or an
                    // argument throws, endTransact still receives this value.
                    int token = -1;
                    try {
                        // The descriptor must be written first and must match the string the
                        // service side checks. Otherwise the call is refused before any argument
                        // is read.
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        // This runs only after the last argument is written and right before the
                        // transaction is sent.
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 47, localParcel1, localParcel2, 0);
                        // readException must come before any result is read. It consumes the
                        // reply's exception header and throws if the service side threw.
                        localParcel2.readException();
                    } finally {
                        // endTransact is handed the reply parcel, so it has to run before that
                        // parcel is recycled.
                        ParcelGuard.endTransact(localParcel2, token);
                        // After recycling, neither parcel may be touched again.
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 48 sends an int followed by a long. The int is 4 bytes and the long is
             * 8. If the service side reads them in another order, both values come out wrong.
             */
            @Override
            public void setLengthAt(int paramInt, long paramLong) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        // The long must stay after the int, matching the read order on the service
                        // side.
                        localParcel1.writeLong(paramLong);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 48, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Uses the same one-int layout as muteAt. Only the code, 49, tells the two calls apart
             * on the service side.
             */
            @Override
            public void unmuteAt(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 49, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 50 carries a single int and returns nothing beyond the exception check.
             */
            @Override
            public void rewindTo(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 50, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 51 carries a single int.
             */
            @Override
            public void fadeTo(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 51, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 52 carries a single int.
             */
            @Override
            public void startTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 52, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 53 uses the same int-then-long layout as setLengthAt. Only the code
             * differs.
             */
            @Override
            public void setStatusTime(int paramInt, long paramLong) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeLong(paramLong);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 53, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 54 sends one int and returns one int. The initial 0 in localObject is
             * never handed back: either the reply int is read or the call throws.
             */
            @Override
            public int getTrackState(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 54, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        // This is read only after readException has consumed the header. Reading
                        // it earlier would return part of the header instead of the result.
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 55 carries a single int.
             */
            @Override
            public void stopTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 55, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 56 carries a single int.
             */
            @Override
            public void pauseTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 56, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 57 returns a float. The service must write a float here, because
             * readFloat takes 4 bytes. An int or double written on the other side would be
             * misread.
             */
            @Override
            public float getGainAt(int paramInt) throws RemoteException {
                float localObject = 0f;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 57, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        // This is read after the exception header, as in the other
                        // result-returning calls.
                        localObject = localParcel2.readFloat();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 58 uses the same layout as getGainAt, one int in and one float out. Only
             * the code differs.
             */
            @Override
            public float getPitchAt(int paramInt) throws RemoteException {
                float localObject = 0.0f;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 58, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readFloat();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 59 sends an int and then two floats. paramFloat1 is written before
             * paramFloat2. Swapping them at a call site therefore swaps them on the service side
             * too, with no error raised.
             */
            @Override
            public void setStereoVolume(int paramInt, float paramFloat1, float paramFloat2) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeFloat(paramFloat1);
                        localParcel1.writeFloat(paramFloat2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 59, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 60 returns a double. readDouble takes 8 bytes, so the service must write
             * a double and not a float.
             */
            @Override
            public double getLevelAt(int paramInt) throws RemoteException {
                double localObject = 0.0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 60, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readDouble();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 61 sends an int followed by a double, 4 plus 8 bytes after the
             * descriptor.
             */
            @Override
            public void setVolumeDouble(int paramInt, double paramDouble) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        localParcel1.writeDouble(paramDouble);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 61, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 62 carries a single int.
             */
            @Override
            public void closeTrack(int paramInt) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 62, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 63 sends two ints, paramInt1 first. Both share the int type, so a
             * swapped order would not fail. It would only deliver the values to the wrong
             * parameters.
             */
            @Override
            public void setLevelAt(int paramInt1, int paramInt2) throws RemoteException {
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 63, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        return;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 64 sends two ints, paramInt1 then paramInt2, and returns one int read
             * after the exception header.
             */
            @Override
            public int getIndexAt(int paramInt1, int paramInt2) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 64, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 65 sends five ints in parameter order, 20 bytes after the descriptor,
             * and returns one int. A mismatch in count or order with the service side shifts every
             * later argument.
             */
            @Override
            public int computeIndexExt(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        localParcel1.writeInt(paramInt52);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 65, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 66 uses the same five-int layout as computeIndexExt and also returns one
             * int. Only the transaction code separates the two.
             */
            @Override
            public int computeStatus(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt52) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        localParcel1.writeInt(paramInt52);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 66, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 67 sends one int and returns one int.
             */
            @Override
            public int getFrameAt(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 67, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 68 sends one int and returns one int, the same layout as getFrameAt.
             */
            @Override
            public int getSlotAt(int paramInt) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 68, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 69 sends two ints, paramInt1 then paramInt2, and returns one int.
             */
            @Override
            public int getBufferRange(int paramInt1, int paramInt2) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 69, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Transaction 70 sends four ints in parameter order, 16 bytes after the descriptor,
             * and returns one int. It is the last code in the range this proxy uses.
             */
            @Override
            public int calculateOffset(int paramInt1, int paramInt2, int paramInt3, int paramInt4) throws RemoteException {
                int localObject = 0;
                try {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
                    int token = -1;
                    try {
                        OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                        localParcel1.writeInt(paramInt1);
                        localParcel1.writeInt(paramInt2);
                        localParcel1.writeInt(paramInt3);
                        localParcel1.writeInt(paramInt4);
                        token = ParcelGuard.beginTransact(localParcel1);
                        OaidMonitor.binderTransact(this.mRemote, 70, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        localObject = localParcel2.readInt();
                        return localObject;
                    } finally {
                        ParcelGuard.endTransact(localParcel2, token);
                        OaidMonitor.parcelRecycle(localParcel2);
                        OaidMonitor.parcelRecycle(localParcel1);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }

    }
}
