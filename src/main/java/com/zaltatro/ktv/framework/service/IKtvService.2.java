package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface whose calls can cross a process boundary, so every method may fail with
 * RemoteException.
 */
public interface IKtvService extends IInterface {

    /**
     * Service-side base class. The implementing object is itself the Binder.
     */
    public static abstract class Stub extends Binder implements IKtvService {

        @Override
        public IBinder asBinder() {
            // The stub is its own binder, so this returns the object itself.
            return this;
        }

        // Client-side proxy that forwards each call to the remote service as a binder transaction.
        private static class Proxy2 implements IKtvService {
            /**
             * Binder of the service. Every call in this proxy is sent through it.
             */
            private IBinder remote;

            /**
             * Wraps the given binder without checking it. A null here fails only when a method
             * first transacts.
             */
            Proxy2(IBinder ibinder) {
                remote = ibinder;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped binder, not this proxy, so passing the proxy across binder
                // again hands over the original remote reference.
                return remote;
            }

            /**
             * Sends transaction 1 with the int and the listener's binder, or null. The reply
             * carries nothing beyond the exception header. All methods below follow this same
             * shape and differ only in code, arguments and return read.
             */
            @Override
            public void setFilter(int i, OnPlayerCompletionListener onPlayerCompletionListener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    // Starts at -1 so the finally block still has a value to pass on if the token
                    // write or an argument write throws before onTransactStart runs.
                    int _tmp = -1;
                    try {
                        // The descriptor is written first, ahead of every argument. The receiving
                        // side reads fields back in write order, so the int must stay before the
                        // binder.
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        // A null listener is still written as a null binder, not skipped, so the
                        // request always holds an int followed by a binder slot.
                        parcel.writeStrongBinder(onPlayerCompletionListener != null ? onPlayerCompletionListener.asBinder() : null);
                        // Called after every argument is written and before the transaction, so it
                        // sees the complete request parcel.
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        // Code 1 must match the code the service dispatches on for this call.
                        // Flags 0 makes this a two-way call, so the calling thread blocks until
                        // the service replies.
                        OaidMonitor.binderTransact(remote, 1, parcel, parcel1, 0);
                        // Must run before anything else is read from the reply, because the reply
                        // begins with the exception header. A failure reported by the service is
                        // thrown here.
                        parcel1.readException();
                    } finally {
                        // Runs on every exit, including a failed transaction, so each
                        // onTransactStart is matched by an end call with the same value.
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        // Both parcels are handed to parcelRecycle on every path, reply first.
                        // Neither is touched afterwards.
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    // Every Throwable from the block goes through rethrow$, RemoteException
                    // included, and whatever it returns is thrown.
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 2 with the int and the listener's binder, or null. The reply
             * carries nothing beyond the exception header.
             */
            @Override
            public void setEqualizer(int i, OnPlayerSeekCompletionListener onplayerseekcompletionlistener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(onplayerseekcompletionlistener != null ? onplayerseekcompletionlistener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 2, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 3 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setSource(int i, OnPlayerErrorListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 3, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 4 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setTarget(int i, OnPlayerInfoListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 4, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 5 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setSessionState(int i, OnPlayerInfo2Listener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 5, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 6 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setOutput(int i, OnPlayerPreparedListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 6, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 7 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setReverb(int i, IKtvProgressListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 7, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 8 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setEffect(int i, OnPlayerBufferListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 8, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 9 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setMixer(int i, OnMergeCompletionListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 9, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 10 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setDelay(int i, IKtvScoreListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 10, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 11 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setSessionParams(int i, OnBufferingStartListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 11, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 12 with the int and the listener's binder, or null. The reply is
             * only checked for an exception.
             */
            @Override
            public void setSessionInfo(int i, OnBufferingEndListener listener) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        parcel.writeStrongBinder(listener != null ? listener.asBinder() : null);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 12, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 13 with one int and returns the long that follows the exception
             * header in the reply.
             */
            @Override
            public long getPosition(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 13, parcel, parcel1, 0);
                        parcel1.readException();
                        // The long is read only after readException has passed. The service must
                        // write a long in this slot, or the value read is wrong without any error.
                        return parcel1.readLong();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 14 with one int and returns the long that follows the exception
             * header in the reply.
             */
            @Override
            public long getLength(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 14, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readLong();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 15 with one int and returns the int that follows the exception
             * header in the reply.
             */
            @Override
            public int getStatus(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 15, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 16 with one int and turns the int in the reply into a boolean.
             */
            @Override
            public boolean isReady(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 16, parcel, parcel1, 0);
                        parcel1.readException();
                        // The boolean travels as an int: any nonzero value means true and 0 means
                        // false.
                        return parcel1.readInt() != 0;
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 17 with one int and returns the int from the reply.
             */
            @Override
            public int getMode(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 17, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 18 with one int and returns the int from the reply.
             */
            @Override
            public int getIndex(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 18, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 19 with one int and returns the int from the reply.
             */
            @Override
            public int getPriority(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 19, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 20 with one int and returns the int from the reply.
             */
            @Override
            public int getBufferAt(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 20, parcel, parcel1, 0);
                        parcel1.readException();
                        return parcel1.readInt();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 21 with one int. The reply is only checked for an exception.
             */
            @Override
            public void pauseAt(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 21, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 22 with no arguments. The reply is only checked for an exception.
             */
            @Override
            public void clearAll() throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        // Only the descriptor is written, because this call carries no arguments.
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 22, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 23 with one int. The reply is only checked for an exception.
             */
            @Override
            public void skipTo(int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 23, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends transaction 24 with two ints, in parameter order. The reply is only checked
             * for an exception.
             */
            @Override
            public void setIndex(int j, int i) throws RemoteException {
                try {
                    Parcel parcel = Parcel.obtain();
                    Parcel parcel1 = Parcel.obtain();
                    int _tmp = -1;
                    try {
                        OaidMonitor.writeParcelToken(parcel, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The first parameter goes on the wire first. Swapping these two writes
                        // silently changes which value the service reads as which.
                        parcel.writeInt(j);
                        parcel.writeInt(i);
                        _tmp = ParcelGuard.onTransactStart(parcel);
                        OaidMonitor.binderTransact(remote, 24, parcel, parcel1, 0);
                        parcel1.readException();
                    } finally {
                        ParcelGuard.onTransactEnd(parcel1, _tmp);
                        OaidMonitor.parcelRecycle(parcel1);
                        OaidMonitor.parcelRecycle(parcel);
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        }
    }
}
