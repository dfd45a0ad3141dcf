package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.common.module.ringtone.model.SimpleRingtone;
import com.zaltatro.common.musicfees.mediastore.entity.HashOffset;
import com.zaltatro.common.player.listener.PlayStateListener;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

// Binder proxy side of the playback service interface: each method marshals its arguments into a
// parcel, sends a transaction to the remote service and reads back any result.
public interface KugouPlaybackService extends IInterface {
    /**
     * Abstract binder type; only its nested proxy is shown, which forwards every call to a remote
     * IBinder.
     */
    abstract class Stub extends Binder implements KugouPlaybackService {
        /**
         * Every method follows one sequence: obtain two parcels, write the descriptor, write the
         * arguments, guard, transact with a fixed code, read the exception header, read any
         * result, then release both parcels in finally. The codes are fixed per method and must
         * match what the remote end dispatches on.
         */
        private static class Proxy2 implements KugouPlaybackService {
            /**
             * Target of every transaction below. The proxy only uses it and never creates or
             * releases it here.
             */
            private IBinder remote;

            /**
             * Sends the listener's binder under code 221 so the remote side holds a handle it can
             * call back through.
             */
            @Override
            public void c(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // Starts at -1 so the finally block has a defined value to pass when
                    // guardParcel never ran, for example when writing the descriptor or an
                    // argument failed.
                    int i = -1;
                    try {
                        // The descriptor is written first, and the arguments follow in this exact
                        // order; the receiving side has to read them in the same order.
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null listener is sent as a null binder, not skipped, so the remote end
                        // still finds one binder slot to read.
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        // Called only after every argument is written, so the guard covers the
                        // complete request.
                        i = ParcelGuard.guardParcel(data);
                        // Flags 0 make this a two-way call: it blocks until the remote side has
                        // written the reply.
                        OaidMonitor.binderTransact(this.remote, 221, data, reply, 0);
                        // Must come before any result is read. It consumes the exception header
                        // and rethrows a remote failure. Reading a result without it would read
                        // that header as the value.
                        reply.readException();
                    } finally {
                        // Runs on success, on a remote exception and on a local failure alike, so
                        // both parcels go back to the pool on every path.
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    // Every failure, including a RemoteException from the transaction, passes
                    // through sneakyThrow rather than being handled here.
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 222, no arguments, returns a long.
             */
            @Override
            public long bh() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 222, data, reply, 0);
                        reply.readException();
                        // Read inside the try, so the value is taken before the finally block
                        // recycles the reply.
                        return reply.readLong();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 223, sends one int.
             */
            @Override
            public void o(int position) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(position);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 223, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 224, sends one int.
             */
            @Override
            public void p(int offset) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeInt(offset);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 224, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 225, no arguments and no result beyond a possible remote exception.
             */
            @Override
            public void bi() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 225, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 226, no arguments, returns an int.
             */
            @Override
            public int bj() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 226, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 227. The bundle may be null; see the flag below.
             */
            @Override
            public void a(Bundle bundle) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A presence flag precedes the object: 1 followed by the bundle's fields,
                        // or a lone 0 for null. The receiver reads the flag first to know whether
                        // any fields follow.
                        if (bundle != null) {
                            data.writeInt(1);
                            bundle.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 227, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 228, sends a string and then an int.
             */
            @Override
            public void b(String filepath, int fileNamePlace) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        // A null path is accepted here; the parcel encodes null distinctly from an
                        // empty string.
                        data.writeString(filepath);
                        data.writeInt(fileNamePlace);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 228, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 229, no arguments, returns a boolean.
             */
            @Override
            public boolean bk() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 229, data, reply, 0);
                        reply.readException();
                        // Booleans travel as ints: any nonzero value means true, and 0 leaves the
                        // default false.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 230, same boolean-as-int reply as bk.
             */
            @Override
            public boolean bl() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 230, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 231, sends a ringtone that may be null, using the same 1/0 presence flag as the
             * bundle method.
             */
            @Override
            public void a(SimpleRingtone sgInfo) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (sgInfo != null) {
                            data.writeInt(1);
                            sgInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 231, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Uses code 239, not the next number in this file. The codes are fixed per method and
             * do not follow the order the methods appear in. Sends a nullable ringtone and returns
             * a boolean.
             */
            @Override
            public boolean b(SimpleRingtone sgInfo) throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (sgInfo != null) {
                            data.writeInt(1);
                            sgInfo.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 239, data, reply, 0);
                        reply.readException();
                        // Nonzero means true, as in the other boolean replies.
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 232, no arguments, no result.
             */
            @Override
            public void bm() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 232, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 233, no arguments, no result.
             */
            @Override
            public void bn() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 233, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 234, no arguments, no result.
             */
            @Override
            public void bo() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 234, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 235, no arguments, no result.
             */
            @Override
            public void bp() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 235, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 236, sends one float as written, with no range check on this side.
             */
            @Override
            public void c(float speed) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        data.writeFloat(speed);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 236, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 237, no arguments, returns an int.
             */
            @Override
            public int bq() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 237, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 238, returns a string. This is null whenever the remote side wrote null.
             */
            @Override
            public String br() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 238, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 240, no arguments, boolean-as-int reply.
             */
            @Override
            public boolean bs() throws RemoteException {
                boolean _result = false;
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 240, data, reply, 0);
                        reply.readException();
                        if (reply.readInt() != 0) {
                            _result = true;
                        }
                        return _result;
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 241, sends a listener binder the same way as c(PlayStateListener), including
             * null.
             */
            @Override
            public void d(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 241, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 242, sends a listener binder the same way as c(PlayStateListener), including
             * null.
             */
            @Override
            public void e(PlayStateListener listener) throws RemoteException {
                try {
                    IBinder iBinder;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (listener != null) {
                            iBinder = listener.asBinder();
                        } else {
                            iBinder = null;
                        }
                        data.writeStrongBinder(iBinder);
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 242, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 243, no arguments, no result.
             */
            @Override
            public void bt() throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 243, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }

            /**
             * Code 244. Each argument carries its own presence flag. For example, a null info with
             * a present offset writes 0, then 1, then the offset's fields.
             */
            @Override
            public void a(KGFile info, HashOffset offset) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    int i = -1;
                    try {
                        OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.IKugouPlaybackService");
                        if (info != null) {
                            data.writeInt(1);
                            info.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        // The second flag is written after the first object's fields, so the
                        // receiver must finish reading info before it reads this flag.
                        if (offset != null) {
                            data.writeInt(1);
                            offset.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        i = ParcelGuard.guardParcel(data);
                        OaidMonitor.binderTransact(this.remote, 244, data, reply, 0);
                        reply.readException();
                    } finally {
                        ParcelGuard.freeGuardedParcel(reply, i);
                        OaidMonitor.parcelRecycle(reply);
                        OaidMonitor.parcelRecycle(data);
                    }
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            }
        }
    }
}
