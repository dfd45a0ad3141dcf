package com.zaltatro.ktv.framework.service;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface for the service. The proxy and the receiving side must agree on every
 * transaction code and on the order and type of each argument, because a Parcel carries values by
 * position only, with no field names.
 */
public interface IKtvService extends android.os.IInterface {

    /**
     * Binder base for the service side. Each method's code, 71 through 93, identifies that method
     * on the wire.
     */
    public static abstract class Stub extends android.os.Binder implements IKtvService {

        // Client-side proxy: marshals each call into a Parcel and transacts it on the remote binder
        private static class Proxy2 implements IKtvService {
            /**
             * The binder every method below transacts on. No call here checks it before use.
             */
            private android.os.IBinder remote;

            /**
             * Sends four ints and returns one int. The result is read only after readException has
             * passed, so a remote failure never yields a value.
             */
            @Override
            public int computeIndex(int type, int segIdx, int priority, int groupId) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    // Starts at -1 so the finally block still has a status for endGuard if a write
                    // throws before beginGuard runs.
                    int _parcel_guard_status = -1;
                    try {
                        // The interface token is written before any argument, as in the standard
                        // AIDL layout, so the receiving side can check which interface the request
                        // targets.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // Written in the order type, segIdx, priority, groupId. The remote reads
                        // them back in this order, so reordering the writes silently swaps values.
                        _data.writeInt(type);
                        _data.writeInt(segIdx);
                        _data.writeInt(priority);
                        _data.writeInt(groupId);
                        // Taken after the last argument is written. The status is handed back to
                        // endGuard in the finally block.
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        // Flag 0 makes this a two-way call, so the calling thread blocks until the
                        // remote returns.
                        OaidMonitor.binderTransact(remote, 71, _data, _reply, 0);
                        // This must come before reading the result. An exception recorded in the
                        // reply is thrown here, and the int after it is never read.
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        // endGuard runs before the recycle calls because it still uses _reply.
                        // Both parcels are recycled on every path, including when the transaction
                        // or a read throws.
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getPriorityAt(int type, int segIndex) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // Order is type, then segIndex. Both are ints, so a swap at a call site
                        // still compiles.
                        _data.writeInt(type);
                        _data.writeInt(segIndex);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 72, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPlaybackData(int type, com.zaltatro.ktv.framework.service.IPlayControlProtocolListener ispcpl) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(type);
                        // A null listener is sent as a null binder. Otherwise its binder is sent
                        // so the remote can call back through it.
                        _data.writeStrongBinder((((ispcpl != null)) ? (ispcpl.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 73, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void bindAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // The index is the only argument. Code 74 keeps this call distinct from
                        // unbindAt's 75, which has the same layout.
                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 74, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void unbindAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 75, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getCount() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        // Only the token is sent. The reply holds a single int after the exception
                        // header.
                        OaidMonitor.binderTransact(remote, 76, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getChannelAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // The index travels alone. The channel comes back as the single int in the
                        // reply.
                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 77, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRatioRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The upper limit is written before the lower. Both are ints, so passing
                        // them reversed compiles and the remote receives them swapped.
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 78, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setSkipRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // Same upper-then-lower order as setRatioRange, under its own code 79.
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 79, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getStateAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The state comes back as a plain int; this proxy applies no check to its
                        // range.
                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 80, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setStatusFlag(int index, boolean canSet) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        // The flag travels as an int, 1 for true and 0 for false.
                        int _tmpBoolean = 0;
                        if (canSet) {
                            _tmpBoolean = 1;
                        }
                        _data.writeInt(_tmpBoolean);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 81, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public boolean isActive(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    boolean _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 82, _data, _reply, 0);
                        _reply.readException();
                        // Any nonzero int reads as true, which matches the 1/0 encoding used for
                        // boolean arguments.
                        _result = (0 != _reply.readInt());
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setLockRange(int upperLimit, int lowerLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // Same upper-then-lower order as the other range setters.
                        _data.writeInt(upperLimit);
                        _data.writeInt(lowerLimit);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 83, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setRange(int duration, int loopCount, int upperLimit) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // Order is duration, loopCount, upperLimit. All three are ints, so a
                        // mix-up is not caught at compile time.
                        _data.writeInt(duration);
                        _data.writeInt(loopCount);
                        _data.writeInt(upperLimit);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 84, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setCapacityRange(int capacity, int range) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // Order is capacity, then range.
                        _data.writeInt(capacity);
                        _data.writeInt(range);

                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 85, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPathSegment(int index, java.lang.String path, java.lang.String queue, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        // Either string may be null. Parcel writes null with a length of -1, so
                        // the remote receives null rather than text.
                        _data.writeString(path);
                        _data.writeString(queue);
                        // start and end go as 64-bit longs. Reading them as ints on the remote
                        // side would misalign every later field.
                        _data.writeLong(start);
                        _data.writeLong(end);
                        // The listener binder goes last, after the two longs, and is null when cc
                        // is null.
                        _data.writeStrongBinder((((cc != null)) ? (cc.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 86, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setPathSegmentExt(int index, java.lang.String path, java.lang.String queue, java.lang.String name, long start, long end, com.zaltatro.ktv.framework.service.OnMergeSegmentListener cc) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _data.writeString(path);
                        _data.writeString(queue);
                        // name may be null, like path and queue.
                        _data.writeString(name);
                        _data.writeLong(start);
                        _data.writeLong(end);
                        _data.writeStrongBinder((((cc != null)) ? (cc.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 87, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setTitleWithTimes(int index, java.lang.String path, long time1, long time2, long time3, boolean flag) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(index);
                        _data.writeString(path);
                        _data.writeLong(time1);
                        _data.writeLong(time2);
                        _data.writeLong(time3);
                        // The boolean is encoded inline as 1 or 0, the same encoding setStatusFlag
                        // uses.
                        _data.writeInt(((flag) ? (1) : (0)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 88, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void releaseAt(int index) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The index is the only argument, under code 89.
                        _data.writeInt(index);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 89, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setCallback(com.zaltatro.ktv.framework.service.OnPlayerOwnerChangedListener callback) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // A null callback is sent as a null binder rather than failing here.
                        _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 90, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void stop() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // No arguments, but the call still waits for the reply and surfaces any
                        // remote exception.
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 91, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public int getTotal() throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _result;
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        // The total comes back as the single int in the reply.
                        OaidMonitor.binderTransact(remote, 92, _data, _reply, 0);
                        _reply.readException();
                        _result = _reply.readInt();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                    return _result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void setIntsWithCount(int[] arr, int count) throws android.os.RemoteException {
                try {
                    android.os.Parcel _data = android.os.Parcel.obtain();
                    android.os.Parcel _reply = android.os.Parcel.obtain();
                    int _parcel_guard_status = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // A null array is written with length -1 and an empty one with length 0.
                        // count travels as a separate int and is not checked against arr.length
                        // here.
                        _data.writeIntArray(arr);
                        _data.writeInt(count);
                        _parcel_guard_status = ParcelGuard.beginGuard(_data);
                        OaidMonitor.binderTransact(remote, 93, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.endGuard(_reply, _parcel_guard_status);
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
