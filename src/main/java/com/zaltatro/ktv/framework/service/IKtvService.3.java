package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.ktv.framework.common.entity.RecordParam;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface whose methods each map to one numbered transaction. The transaction codes and
 * the order in which arguments are written form the wire contract with the receiving side.
 */
public interface IKtvService extends IInterface {

    /**
     * The proxy below uses transaction codes 25 through 46, one per method. A code must not be
     * reused or renumbered unless the receiving dispatch changes in step.
     */
    public static abstract class Stub extends Binder implements IKtvService {

        // Client-side proxy that marshals each call into a binder transaction.
        private static class Proxy implements IKtvService {
            /**
             * Binder of the receiving side. Every transaction in this proxy is sent through it.
             */
            private IBinder remote;

            /**
             * Sends tracks then maxCount as two ints under code 25. Every synchronous method
             * follows the same pattern: descriptor first, arguments in declared order, a trace
             * around the transact, then readException.
             */
            @Override
            public void setCountAt(int tracks, int maxCount) throws RemoteException {
                try {
                    // Both parcels come from the shared pool and go back to it in the finally
                    // block. Neither may be touched after it is recycled.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // Starts at -1 so the finally block still has a value to hand to endTrace when
                    // a write throws before beginTrace runs.
                    int caller = -1;

                    try {
                        // The interface descriptor must be the first thing in the parcel, ahead of
                        // any argument.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // Parcels carry no field names, so the receiver reads these values purely
                        // by position.
                        _data.writeInt(tracks);
                        _data.writeInt(maxCount);

                        // Taken after the last argument is written and just before the transact.
                        // endTrace in the finally block closes it on every path.
                        caller = ParcelGuard.beginTrace(_data);
                        // Flag 0 makes this a blocking call that waits for the reply parcel to be
                        // filled.
                        OaidMonitor.binderTransact(this.remote, 25, _data, _reply, 0);

                        // Parcel.readException throws any exception the service wrote into the
                        // reply. Without it, a remote failure would pass unnoticed.
                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        // The reply is recycled before the request. Both are recycled even when
                        // the transact or readException throws.
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    // Any Throwable from the block, including one raised during cleanup, is passed
                    // through rethrow$ and the result is thrown in its place.
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends five ints under code 26. Because reading is positional, swapping startTime and
             * endTime here would silently swap them on the receiving side too.
             */
            @Override
            public void setRegion(int num, int speedNum, int repeatNum, int startTime, int endTime) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeInt(speedNum);
                        _data.writeInt(repeatNum);
                        _data.writeInt(startTime);
                        _data.writeInt(endTime);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 26, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num and title under code 27. Parcel.writeString accepts null, so a null title
             * crosses as null rather than failing here.
             */
            @Override
            public void setTitle(int num, String title) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 27, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num, title, a null marker and the RecordParam under code 28.
             */
            @Override
            public void setTitleAndRecord(int num, String title, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);

                        // A 1 or 0 marker precedes the RecordParam so the receiver knows whether a
                        // payload follows. A null data sends only the 0 and no RecordParam bytes.
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 28, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num, title and then time as an 8-byte long under code 29.
             */
            @Override
            public void setTitleWithTime(int num, String title, long time) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeLong(time);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 29, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * The only one-way method in this proxy (code 30). Layout: num, a null marker with the
             * KGFile, startTime, endTime.
             */
            @Override
            public void startFileSegment(int num, KGFile file, long startTime, long endTime) throws RemoteException {
                try {
                    // One-way call: no reply parcel is used.
                    Parcel _data = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(num);

                        // Same 1/0 null marker as for RecordParam, placed between num and the two
                        // longs.
                        if ((file != null)) {
                            _data.writeInt(1);
                            file.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        _data.writeLong(startTime);
                        _data.writeLong(endTime);

                        caller = ParcelGuard.beginTrace(_data);
                        // Flag 1 is IBinder.FLAG_ONEWAY. The call returns without waiting, passes
                        // no reply parcel, and an exception thrown by the service never reaches
                        // this caller.
                        OaidMonitor.binderTransact(this.remote, 30, _data, null, 1);
                    } finally {
                        // With no reply parcel, endTrace receives null, and only the request
                        // parcel is recycled.
                        ParcelGuard.endTrace(null, caller);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Same fields as setTitleWithTime with a marked RecordParam appended, sent under code
             * 31. Order: num, title, time, marker, record.
             */
            @Override
            public void setTitleWithRecord(int num, String title, long time, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeLong(time);

                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 31, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num and name under code 32.
             */
            @Override
            public void setNameAt(int num, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(name);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 32, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num and a 4-byte float volume under code 33.
             */
            @Override
            public void setVolume(int num, float volume) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeFloat(volume);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 33, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends tracks and status as two ints under code 34.
             */
            @Override
            public void setStatusAt(int tracks, int status) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        _data.writeInt(status);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 34, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends tracks and mode as two ints under code 35. The layout matches setStatusAt, so
             * only the code tells the two apart.
             */
            @Override
            public void setModeAt(int tracks, int mode) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        _data.writeInt(mode);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 35, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends a single int under code 36.
             */
            @Override
            public void unlockAt(int tracks) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 36, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends tracks and a marked RecordParam under code 37.
             */
            @Override
            public void setRecordParam(int tracks, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        // A null data is sent as the 0 marker alone.
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 37, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num, title and then index under code 38. index follows the string, so it
             * cannot be read before title.
             */
            @Override
            public void setTitleWithIndex(int num, String title, int index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeInt(index);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 38, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num, title, path and offset under code 39. The two strings are read in this
             * order, so title and path must not be swapped.
             */
            @Override
            public void setPathInfo(int num, String title, String path, int offset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 39, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Same leading fields as setSegmentAt, followed by a trailing obg string, sent under
             * code 40.
             */
            @Override
            public void setPathDetails(int num, String title, String path, int offset, long start, long end, String obg) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);
                        _data.writeLong(start);
                        _data.writeLong(end);
                        // Written last, after the two longs, so it cannot be moved without
                        // changing the receiver's read order.
                        _data.writeString(obg);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 40, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num, title, path, offset, start and end under code 41.
             */
            @Override
            public void setSegmentAt(int num, String title, String path, int offset, long start, long end) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeString(title);
                        _data.writeString(path);
                        _data.writeInt(offset);
                        _data.writeLong(start);
                        _data.writeLong(end);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 41, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Wire layout identical to setRecordParam (int plus marked RecordParam). Only code 42
             * versus 37 distinguishes the two calls.
             */
            @Override
            public void setRecordAt(int tracks, RecordParam data) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(tracks);
                        if ((data != null)) {
                            _data.writeInt(1);
                            data.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }
                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 42, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends num and start as int and long under code 43.
             */
            @Override
            public void setTimeOffset(int num, long start) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeLong(start);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 43, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends two booleans under code 44, startValue before endValue.
             */
            @Override
            public void setFlagPair(boolean startValue, boolean endValue) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        // Booleans are sent as int 1 or 0.
                        _data.writeInt(startValue ? 1 : 0);
                        _data.writeInt(endValue ? 1 : 0);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 44, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Same fields as setTimeOffset with a trailing boolean reset, sent under code 45.
             */
            @Override
            public void setTimeOffsetFlag(int num, long start, boolean reset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(num);
                        _data.writeLong(start);
                        // The boolean is encoded as int 1 or 0 after the long.
                        _data.writeInt(reset ? 1 : 0);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 45, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * Sends a single int under code 46. The code is not adjacent to unlockAt's 36, so each
             * must be matched on the receiving side on its own.
             */
            @Override
            public void lockAt(int track) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int caller = -1;

                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");

                        _data.writeInt(track);

                        caller = ParcelGuard.beginTrace(_data);
                        OaidMonitor.binderTransact(this.remote, 46, _data, _reply, 0);

                        _reply.readException();
                    } finally {
                        ParcelGuard.endTrace(_reply, caller);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }
        }
    }

}
