package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.ktv.framework.common.entity.KtvFileMediaProbeEntity;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Binder interface whose calls Proxy2 packs into Parcels and sends to another process, one
 * numbered transaction per method.
 */
public interface IKtvService extends IInterface {
    /**
     * Stub extends Binder, so an implementation can be handed to another process as an IBinder.
     */
    abstract class Stub extends Binder implements IKtvService {

        /**
         * Proxy2 writes the interface descriptor first and then the arguments in parameter order.
         * The receiving side must read the same types in the same order. Each transaction code (94
         * to 117 here) must map to the same method there. If either drifts, values are misread
         * without any error being raised.
         */
        private static class Proxy2 implements IKtvService {
            /**
             * This is the binder every call transacts on. No method checks it for null, so it must
             * be set before the first call.
             */
            private IBinder remote;

            /**
             * getVersion uses transaction 94, sends no arguments and reads one int from the reply.
             */
            @Override
            public int getVersion() throws RemoteException {
                // The outer try covers obtaining the parcels, marshalling and the transact, so any
                // Throwable from them goes through rethrow$.
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    // It starts at -1 so the finally block still passes a defined id when writing
                    // the descriptor throws before markData runs.
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        // The descriptor goes in before any argument. It must equal the name the
                        // receiving side expects, so renaming the package or interface breaks
                        // every call.
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // The mark is taken only after all arguments are written, so it covers the
                        // complete request.
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        // Flag 0 makes this a two-way call, and the calling thread blocks until
                        // the other process replies.
                        OaidMonitor.binderTransact(remote, 94, _data, _reply, 0);
                        // An exception raised by the service is rethrown here, before any result
                        // is read. Reading the result first would consume the exception header as
                        // data.
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        // The finally block runs whether the call returned or threw, so the reply
                        // is checked and both parcels are released on every path.
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        // Neither _reply nor _data may be read after it is recycled. The return
                        // value above has already been read by the time this runs.
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * getBufferSize uses transaction 95, sends no arguments and reads one int from the
             * reply.
             */
            @Override
            public int getBufferSize() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 95, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setActive uses transaction 96 and sends the boolean as an int.
             */
            @Override
            public void setActive(boolean active) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        // A boolean is sent as 1 for true and 0 for false.
                        _data.writeInt(active ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 96, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setEnabledAt uses transaction 97 and sends the index before the flag.
             */
            @Override
            public void setEnabledAt(int _index, boolean enabled) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(enabled ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 97, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * getRatio uses transaction 98. The reply is read with readFloat, so the service must
             * write a float, not an int or a double.
             */
            @Override
            public float getRatio() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 98, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readFloat();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setIndices uses transaction 99 and sends the index followed by the array.
             */
            @Override
            public void setIndices(int _index, int[] mapping) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        // The array is length-prefixed. A null array is written as length -1 and
                        // an empty one as 0, so the receiver can tell them apart. For example, {3,
                        // 1} goes out as 2, 3, 1.
                        _data.writeIntArray(mapping);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 99, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * configureOutput uses transaction 100 and sends four ints in the order rate,
             * channels, bits, planar. For example, (44100, 2, 16, false) sends 44100, 2, 16, 0.
             * Swapping two writes here swaps the values on the receiving side without any error.
             */
            @Override
            public void configureOutput(int rate, int channels, int bits, boolean planar) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(rate);
                        _data.writeInt(channels);
                        _data.writeInt(bits);
                        _data.writeInt(planar ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 100, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setLevels uses transaction 101 and sends the index, the level array and then both
             * mute flags.
             */
            @Override
            public void setLevels(int _index, double[] levels, boolean leftMute, boolean rightMute) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        // For index 2, levels {0.5, 1.0}, leftMute true and rightMute false, the
                        // payload after the descriptor is 2, 2, 0.5, 1.0, 1, 0.
                        _data.writeDoubleArray(levels);
                        _data.writeInt(leftMute ? 1 : 0);
                        // The test is inverted, but the result is the same encoding as leftMute:
                        // true gives 1 and false gives 0.
                        _data.writeInt(!rightMute ? 0 : 1);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 101, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * flush uses transaction 102 and returns nothing. It is still a two-way call, so it
             * returns only after the service has handled it, and a service-side exception surfaces
             * here.
             */
            @Override
            public void flush() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 102, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * isLocked uses transaction 103, sends no arguments and reads an int flag from the
             * reply.
             */
            @Override
            public boolean isLocked() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 103, _data, _reply, 0);
                        _reply.readException();
                        // Any non-zero value reads as true, not only 1.
                        return _reply.readInt() != 0;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setNamedFlag uses transaction 104. A null name is written as a null string, not as
             * an empty one.
             */
            @Override
            public void setNamedFlag(String name, boolean flag) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(name);
                        _data.writeInt(flag ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 104, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * probeMediaFile uses transaction 105 and sends the path as its only argument.
             */
            @Override
            public KtvFileMediaProbeEntity probeMediaFile(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(path);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 105, _data, _reply, 0);
                        _reply.readException();
                        // The reply starts with a presence flag. A value of 0 means the service
                        // sent no entity, and null is returned. Otherwise the entity follows, and
                        // CREATOR must read its fields in the order the service wrote them.
                        return _reply.readInt() != 0 ? KtvFileMediaProbeEntity.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * probeMediaInfo uses transaction 106. It has the same argument and reply shape as
             * probeMediaFile, so swapping the codes would route calls to the other method without
             * any error.
             */
            @Override
            public KtvFileMediaProbeEntity probeMediaInfo(String path) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeString(path);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 106, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt() != 0 ? KtvFileMediaProbeEntity.CREATOR.createFromParcel(_reply) : null;
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setFlagAt uses transaction 107 and sends the index before the flag.
             */
            @Override
            public void setFlagAt(int _index, boolean flag) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(flag ? 1 : 0);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 107, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * getCapacity uses transaction 108, sends no arguments and reads one int from the
             * reply.
             */
            @Override
            public int getCapacity() throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 108, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readInt();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setTitleWithRange uses transaction 109 and sends index, title, startOffset and
             * endOffset in that order. The offsets travel as ints.
             */
            @Override
            public void setTitleWithRange(int _index, String title, int startOffset, int endOffset) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(title);
                        _data.writeInt(startOffset);
                        _data.writeInt(endOffset);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 109, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * resetTrack uses transaction 110 and sends only the index.
             */
            @Override
            public void resetTrack(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 110, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * getTimestamp uses transaction 111. The reply holds a long read with readLong, so the
             * service must write 8 bytes and not an int.
             */
            @Override
            public long getTimestamp(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 111, _data, _reply, 0);
                        _reply.readException();
                        return _reply.readLong();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setStatusName uses transaction 112 and sends the index before the name.
             */
            @Override
            public void setStatusName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 112, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setLevelName uses transaction 113 and sends the index before the name.
             */
            @Override
            public void setLevelName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 113, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * releaseTrack uses transaction 114 and sends only the index.
             */
            @Override
            public void releaseTrack(int _index) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 114, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setTitleWithTimeRange uses transaction 115. Unlike setTitleWithRange, the bounds are
             * written as longs, so the service must read them with readLong.
             */
            @Override
            public void setTitleWithTimeRange(int _index, String title, long startTime, long endTime) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(title);
                        // startTime goes before endTime, and the receiver must keep that order.
                        _data.writeLong(startTime);
                        _data.writeLong(endTime);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 115, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setModeName uses transaction 116 and sends the index before the name.
             */
            @Override
            public void setModeName(int _index, String name) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeString(name);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 116, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
                        OaidMonitor.parcelRecycle(_reply);
                        OaidMonitor.parcelRecycle(_data);
                    }
                } catch (Throwable thrown) {
                    throw rethrow$(thrown);
                }
            }

            /**
             * setChannelRange uses transaction 117 and sends the index before the channel count.
             */
            @Override
            public void setChannelRange(int _index, int channels) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    int _com_tencent_pglomasdk_ParcelAspect_id = -1;
                    try {
                        OaidMonitor.writeParcelToken(_data, "com.zaltatro.ktv.framework.service.IKtvService");
                        _data.writeInt(_index);
                        _data.writeInt(channels);
                        _com_tencent_pglomasdk_ParcelAspect_id = ParcelGuard.markData(_data);
                        OaidMonitor.binderTransact(remote, 117, _data, _reply, 0);
                        _reply.readException();
                    } finally {
                        ParcelGuard.checkReply(_reply, _com_tencent_pglomasdk_ParcelAspect_id);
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
