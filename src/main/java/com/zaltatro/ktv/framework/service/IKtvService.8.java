package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.zaltatro.ktv.android.song.entity.KtvGenericOpus;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;
import java.util.List;

public interface IKtvService extends IInterface {

    /**
     * Transaction codes 142 to 163 used by the Proxy are the contract with the implementing side.
     * Renumbering or reusing one on one side only sends calls to the wrong method.
     */
    public static abstract class Stub extends Binder implements com.zaltatro.ktv.framework.service.IKtvService {

        /**
         * Client-side marshaller. Each method writes the interface token, then its arguments in
         * declared order. The receiving side must read them back with the same types in the same
         * order. Inserting, dropping or reordering a write shifts every later field without any
         * error.
         */
        private static class Proxy implements IKtvService {
            /**
             * Binder that every transaction below is sent to.
             */
            private android.os.IBinder mRemote;

            @Override
            public void setModeTime(int i, long j) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                // Starts at -1 so the finally block has a defined token to pass to exit when a
                // write fails before enter is reached.
                int token = -1;
                try {
                    // The interface descriptor goes first because the receiving side checks it
                    // before reading any argument. It must match the descriptor the Stub uses.
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    localParcel1.writeLong(j);
                    // Entered only after the last argument is written, so the guard sees the
                    // complete request parcel just before the call.
                    token = ParcelGuard.enter(localParcel1);
                    // Code 142 identifies setModeTime. Each following method uses the next code,
                    // ending with getCurrentOpus at 163.
                    OaidMonitor.binderTransact(mRemote, 142, localParcel1, localParcel2, 0);
                    // Rethrows an exception the remote side wrote into the reply. It has to come
                    // before any return value is read, because it consumes the reply header.
                    localParcel2.readException();
                } finally {
                    // Runs on success and failure alike. Exit receives the reply parcel and either
                    // the token from enter or -1.
                    ParcelGuard.exit(localParcel2, token);
                    // Both parcels came from Parcel.obtain and go back to the pool here. Nothing
                    // may read them afterwards, so every result is read inside the try.
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setValue(java.lang.String s) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    // A null string is written as a null marker and arrives as null, not as an
                    // empty string.
                    localParcel1.writeString(s);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 143, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setIndicesWithOffset(int i, int[] ints, int j) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    // writeIntArray writes the length before the elements, or -1 for null. So i,
                    // the array and j must be read back in exactly this order.
                    localParcel1.writeIntArray(ints);
                    localParcel1.writeInt(j);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 144, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public byte[] getBytesForRange(String a, long b, long r) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                // Set only after readException succeeds. If the call throws, the exception skips
                // the return, so null here means the remote side wrote a null array.
                byte[] result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeLong(b);
                    localParcel1.writeLong(r);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 145, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // createByteArray copies into a new array, so the result stays valid after the
                    // reply parcel is recycled.
                    result = localParcel2.createByteArray();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            @Override
            public void setFullMediaInfo(int type, String a, String b, String c, String d, String e, String f,
                    String g, String h, int i, IKtvUploadCallback cb) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    // type is written before the eight strings and i follows them; the reader
                    // depends on this fixed position.
                    localParcel1.writeInt(type);
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    localParcel1.writeString(f);
                    localParcel1.writeString(g);
                    localParcel1.writeString(h);
                    localParcel1.writeInt(i);
                    // A null callback is sent as a null binder. Otherwise its binder is passed so
                    // the remote side can call back into this process.
                    localParcel1.writeStrongBinder((cb != null) ? cb.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 146, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setDescriptor(String a, String b, String c, String d, String e, long f, long g)
                    throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    // The two longs come after all five strings, in the order f then g.
                    localParcel1.writeLong(f);
                    localParcel1.writeLong(g);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 147, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setSessionConfig(String a, String b, int i, int j, int k, int l, int m,
                    OnMergeSegmentListener n) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeInt(i);
                    localParcel1.writeInt(j);
                    localParcel1.writeInt(k);
                    localParcel1.writeInt(l);
                    localParcel1.writeInt(m);
                    // Listener is sent as a binder, or as a null binder when n is null. It is
                    // always the last field of this request.
                    localParcel1.writeStrongBinder((n != null) ? n.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 148, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setFlagTime(boolean flag, long time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    // The boolean travels as an int, 1 or 0, so the reading side has to read an
                    // int and treat nonzero as true.
                    localParcel1.writeInt(flag ? 1 : 0);
                    localParcel1.writeLong(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 149, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setFloats(float[] floats) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    // A null array is written as length -1 with no elements, which is distinct
                    // from an empty array.
                    localParcel1.writeFloatArray(floats);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 150, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setMediaWithLevels(int type, String a, String b, String c, String d, String e, String f,
                    float[] levels, long time, OnMergeSegmentListener n) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(type);
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeString(c);
                    localParcel1.writeString(d);
                    localParcel1.writeString(e);
                    localParcel1.writeString(f);
                    // The length prefix of levels sits between the six strings and time. A null
                    // levels array still occupies its -1 length slot.
                    localParcel1.writeFloatArray(levels);
                    localParcel1.writeLong(time);
                    localParcel1.writeStrongBinder((n != null) ? n.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 151, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void seekTrack(int time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 152, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setNamedConfig(String a, String b, OnMergeSegmentListener c) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeString(a);
                    localParcel1.writeString(b);
                    localParcel1.writeStrongBinder((c != null) ? c.asBinder() : null);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 153, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public byte[] getData() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                byte[] result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 154, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // The reply holds only the exception header and this array, copied out before
                    // recycling.
                    result = localParcel2.createByteArray();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            @Override
            public OnPlayerInfoListener getTrackInfo(int time) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                OnPlayerInfoListener result = null;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(time);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 155, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // The reply carries a binder rather than a value, so the returned interface
                    // makes further calls to the remote object. readStrongBinder yields null when
                    // the remote side wrote a null binder.
                    result = OnPlayerInfoListener.Stub.asInterface(localParcel2.readStrongBinder());
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            @Override
            public void muteTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 156, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setTrackParam(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 157, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public void setOpusList(List<KtvGenericOpus> list) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    // writeTypedList writes the element count, then each KtvGenericOpus through
                    // its own writeToParcel. A null list is written as count -1.
                    localParcel1.writeTypedList(list);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 158, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public List<KtvGenericOpus> getOpusList() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                List<KtvGenericOpus> result;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 159, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // Builds a new list through KtvGenericOpus.CREATOR. A count of -1 from the
                    // remote side gives null rather than an empty list.
                    result = localParcel2.createTypedArrayList(KtvGenericOpus.CREATOR);
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            @Override
            public void prepareTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 160, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public int getRate() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                // Assigned only inside the try. If the call throws, the exception propagates and
                // this value is never returned.
                int result;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 161, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // The reply holds exactly one int after the exception header; reading any
                    // other type misreads the reply.
                    result = localParcel2.readInt();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }

            @Override
            public void openTrack(int i) throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    localParcel1.writeInt(i);
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 162, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
            }

            @Override
            public KtvGenericOpus getCurrentOpus() throws RemoteException {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                KtvGenericOpus result;
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(localParcel1, "com.zaltatro.ktv.framework.service.IKtvService");
                    token = ParcelGuard.enter(localParcel1);
                    OaidMonitor.binderTransact(mRemote, 163, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    // A leading int says whether an opus follows. 0 means the remote side returned
                    // null; any other value means a KtvGenericOpus follows in its writeToParcel
                    // layout. The writing side must always emit this int.
                    if (0 != localParcel2.readInt()) {
                        // Reading continues from the current position, so the opus fields are read
                        // right after the presence flag.
                        result = KtvGenericOpus.CREATOR.createFromParcel(localParcel2);
                    } else {
                        result = null;
                    }
                } finally {
                    ParcelGuard.exit(localParcel2, token);
                    OaidMonitor.parcelRecycle(localParcel2);
                    OaidMonitor.parcelRecycle(localParcel1);
                }
                return result;
            }
        }
    }
}
