/*
 * Defines a binder callback interface for per-file download events: segments added, retries,
 * transfers, range updates, status changes, batch status, index changes and redirects. Every event
 * except onBatchStatusChanged carries a string key and a KGFile. asInterface gives callers either
 * the local stub or a proxy. Each proxy method writes its arguments to a Parcel in a fixed order
 * and transacts with a literal code from 1 to 8, and the stub's handleTransaction reads them back
 * in that order and invokes the matching interface method. The stub's own implementations of those
 * methods only forward to overloaded a or b hooks, which are empty unless a subclass overrides
 * them.
 */
package com.zaltatro.common.filemanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.filemanager.downloadengine.entity.DownloadStatistics;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface FileEventListener extends IInterface {
    void onFileRetry(String str, KGFile kGFile, int i, int[] iArr, int i2, DownloadStatistics downloadStatistics) throws RemoteException;

    void onBatchStatusChanged(int i, String[] strArr, String[] strArr2) throws RemoteException;

    void onFileIndexChanged(String str, KGFile kGFile, int i, int[] iArr) throws RemoteException;

    void onFileRedirected(String str, KGFile kGFile, String str2, String str3, String str4, int[] iArr, int i, int i2, DownloadStatistics downloadStatistics) throws RemoteException;

    void onFileRangesUpdated(String str, KGFile kGFile, int i, int[] iArr, int i2, DownloadStatistics downloadStatistics) throws RemoteException;

    void onFileSegmentAdded(String str, KGFile kGFile, int i, int[] iArr, int i2, int i3, DownloadStatistics downloadStatistics) throws RemoteException;

    void onFileStatusChanged(String str, KGFile kGFile, int[] iArr, int i, boolean z) throws RemoteException;

    void onFileTransferred(String str, KGFile kGFile, int i, int i2, DownloadStatistics downloadStatistics) throws RemoteException;

    abstract class FileEventListenerStub extends Binder implements FileEventListener {
        public FileEventListenerStub() {
            // The descriptor is repeated as a literal at every use in both the stub and the proxy.
            // A change has to be made at each occurrence, or attachInterface, queryLocalInterface
            // and enforceInterface stop matching each other.
            this.attachInterface(this, "com.zaltatro.common.filemanager.IFileEventListener");
        }

        /*
         * A listener may take the events under its short names instead (the download list does):
         * each event below goes on to its short-named hook unless the listener handles it itself.
         */
        @Override
        public void onFileRetry(String key, KGFile file, int holder, int[] holders, int state,
                DownloadStatistics statistics) throws RemoteException {
            // The hook is picked by parameter types alone: String, KGFile, int, int[], int,
            // DownloadStatistics.
            a(key, file, holder, holders, state, statistics);
        }

        @Override
        public void onBatchStatusChanged(int status, String[] keys, String[] paths) throws RemoteException {
            a(status, keys, paths);
        }

        @Override
        public void onFileIndexChanged(String key, KGFile file, int index, int[] holders) throws RemoteException {
            a(key, file, index, holders);
        }

        @Override
        public void onFileRedirected(String key, KGFile file, String from, String to, String url, int[] holders,
                int type, int state, DownloadStatistics statistics) throws RemoteException {
            a(key, file, from, to, url, holders, type, state, statistics);
        }

        @Override
        public void onFileRangesUpdated(String key, KGFile file, int count, int[] holders, int state,
                DownloadStatistics statistics) throws RemoteException {
            // This event goes to b rather than a because its parameter types are identical to
            // those of the onFileRetry hook, and Java cannot declare two a overloads with the same
            // parameter list.
            b(key, file, count, holders, state, statistics);
        }

        @Override
        public void onFileSegmentAdded(String key, KGFile file, int type, int[] holders, int errorCode,
                int detailCode, DownloadStatistics statistics) throws RemoteException {
            a(key, file, type, holders, errorCode, detailCode, statistics);
        }

        @Override
        public void onFileStatusChanged(String key, KGFile file, int[] holders, int holderType, boolean success)
                throws RemoteException {
            a(key, file, holders, holderType, success);
        }

        @Override
        public void onFileTransferred(String key, KGFile file, int type, int state, DownloadStatistics statistics)
                throws RemoteException {
            a(key, file, type, state, statistics);
        }

        /**
         * Every hook body is empty, so an event a subclass does not override is accepted and
         * dropped. The stub still writes a success reply for it.
         */
        public void a(String key, KGFile file, int holder, int[] holders, int state, DownloadStatistics statistics)
                throws RemoteException {
        }

        public void a(int status, String[] keys, String[] paths) throws RemoteException {
        }

        public void a(String key, KGFile file, int index, int[] holders) throws RemoteException {
        }

        public void a(String key, KGFile file, String from, String to, String url, int[] holders, int type,
                int state, DownloadStatistics statistics) {
        }

        public void b(String key, KGFile file, int count, int[] holders, int state, DownloadStatistics statistics)
                throws RemoteException {
        }

        public void a(String key, KGFile file, int type, int[] holders, int errorCode, int detailCode,
                DownloadStatistics statistics) throws RemoteException {
        }

        public void a(String key, KGFile file, int[] holders, int holderType, boolean success)
                throws RemoteException {
        }

        public void a(String key, KGFile file, int type, int state, DownloadStatistics statistics)
                throws RemoteException {
        }

        public static FileEventListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this returns the stub registered by the constructor, so calls
            // skip parceling. Otherwise the binder is wrapped in a fresh proxy, one per call to
            // asInterface.
            IInterface iin = obj.queryLocalInterface("com.zaltatro.common.filemanager.IFileEventListener");
            if (iin != null && (iin instanceof FileEventListener)) {
                return (FileEventListener) iin;
            } else {
                return new FileEventListenerProxy(obj);
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The result is kept so that ParcelGuard.afterTransact runs on the reply before
            // returning, for every code, including those handed to the superclass.
            boolean parcelGuard = handleTransaction(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return parcelGuard;
        }

        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case number must equal the code the matching proxy method passes to
            // binderTransact: 1 segment added, 2 retry, 3 transferred, 4 ranges updated, 5 status
            // changed, 6 batch status, 7 index changed, 8 redirected. The cases follow those
            // codes, not the order in which the interface declares its methods.
            switch (code) {
                // Answers a descriptor query by writing the interface string, without checking a
                // token or calling any listener method.
                case 1598968902:
                    reply.writeString("com.zaltatro.common.filemanager.IFileEventListener");
                    return true;
                case 1: {
                    // Rejects the call before any read if the leading token is not this
                    // interface's descriptor.
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_fo = data.readString();
                    KGFile arg_f1 = null;
                    // The proxy writes 1 followed by the file, or a lone 0 for null. Any nonzero
                    // value here reads a file, so a null KGFile arrives as null.
                    if (data.readInt() != 0) {
                        arg_f1 = KGFile.CREATOR.createFromParcel(data);
                    }
                    int arg_f2 = data.readInt();
                    // createIntArray reads the length that writeIntArray wrote, so a null array
                    // sent by the proxy arrives as null, not as an empty array.
                    int[] arg_f3 = data.createIntArray();
                    // The read order is int, int[], int, int. Swapping any two reads would shift
                    // every later field, including the statistics flag.
                    int arg_f4 = data.readInt();
                    int arg_f5 = data.readInt();
                    DownloadStatistics arg_f6 = null;
                    if (data.readInt() != 0) {
                        arg_f6 = DownloadStatistics.CREATOR.createFromParcel(data);
                    }
                    // Placed after the last argument is read and before the listener method, the
                    // same position as in every other case.
                    ParcelGuard.beforeRead(data);
                    onFileSegmentAdded(arg_fo, arg_f1, arg_f2, arg_f3, arg_f4, arg_f5, arg_f6);
                    // Tells the proxy's readException that the call returned normally. If the
                    // listener throws, this line is not reached.
                    reply.writeNoException();
                    return true;
                }
                case 2:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    // Same layout as case 4: key, file flag and file, int, int[], int, then
                    // statistics flag and statistics.
                    String arg_foo2 = data.readString();
                    KGFile arg_gg = null;
                    if (data.readInt() != 0) {
                        arg_gg = KGFile.CREATOR.createFromParcel(data);
                    }
                    int arg_gg1 = data.readInt();
                    int[] arg_gg2 = data.createIntArray();
                    int arg_gg3 = data.readInt();
                    DownloadStatistics arg_gg4 = null;
                    if (data.readInt() != 0) {
                        arg_gg4 = DownloadStatistics.CREATOR.createFromParcel(data);
                    }
                    ParcelGuard.beforeRead(data);
                    onFileRetry(arg_foo2, arg_gg, arg_gg1, arg_gg2, arg_gg3, arg_gg4);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_a1 = data.readString();
                    KGFile arg_a2 = null;
                    if (data.readInt() != 0) {
                        arg_a2 = KGFile.CREATOR.createFromParcel(data);
                    }
                    // Case 3 has two ints and no array, matching the proxy's onFileTransferred.
                    int arg_a3 = data.readInt();
                    int arg_a4 = data.readInt();
                    DownloadStatistics arg_a5 = null;
                    if (data.readInt() != 0) {
                        arg_a5 = DownloadStatistics.CREATOR.createFromParcel(data);
                    }
                    ParcelGuard.beforeRead(data);
                    onFileTransferred(arg_a1, arg_a2, arg_a3, arg_a4, arg_a5);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_b1 = data.readString();
                    KGFile arg_b2 = null;
                    if (data.readInt() != 0) {
                        arg_b2 = KGFile.CREATOR.createFromParcel(data);
                    }
                    int arg_b3 = data.readInt();
                    int[] arg_b4 = data.createIntArray();
                    int arg_b5 = data.readInt();
                    DownloadStatistics arg_b6 = null;
                    if (data.readInt() != 0) {
                        arg_b6 = DownloadStatistics.CREATOR.createFromParcel(data);
                    }
                    ParcelGuard.beforeRead(data);
                    onFileRangesUpdated(arg_b1, arg_b2, arg_b3, arg_b4, arg_b5, arg_b6);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_c1 = data.readString();
                    KGFile arg_c2 = null;
                    if (data.readInt() != 0) {
                        arg_c2 = KGFile.CREATOR.createFromParcel(data);
                    }
                    // The array comes before the int here, the reverse of cases 2 and 4, because
                    // the proxy's onFileStatusChanged writes it first.
                    int[] arg_c3 = data.createIntArray();
                    int arg_c4 = data.readInt();
                    // The proxy encodes true as 1 and false as 0, and any nonzero value is read as
                    // true.
                    boolean _arg4 = (0 != data.readInt());
                    ParcelGuard.beforeRead(data);
                    onFileStatusChanged(arg_c1, arg_c2, arg_c3, arg_c4, _arg4);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    // A batch event has no key or file, only an int followed by two string arrays,
                    // and either array may arrive as null.
                    int arg_d0 = data.readInt();
                    String[] arg_d1 = data.createStringArray();
                    String[] arg_d2 = data.createStringArray();
                    ParcelGuard.beforeRead(data);
                    onBatchStatusChanged(arg_d0, arg_d1, arg_d2);
                    reply.writeNoException();
                    return true;
                case 7:
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_e1 = data.readString();
                    KGFile arg_e2 = null;
                    if (data.readInt() != 0) {
                        arg_e2 = KGFile.CREATOR.createFromParcel(data);
                    }
                    // The index is read before the array, matching the write order in the proxy's
                    // onFileIndexChanged.
                    int arg_e3 = data.readInt();
                    int[] arg_e4 = data.createIntArray();
                    ParcelGuard.beforeRead(data);
                    onFileIndexChanged(arg_e1, arg_e2, arg_e3, arg_e4);
                    reply.writeNoException();
                    return true;
                case 8: {
                    data.enforceInterface("com.zaltatro.common.filemanager.IFileEventListener");
                    String arg_f1 = data.readString();
                    KGFile arg_f2 = null;
                    if (data.readInt() != 0) {
                        arg_f2 = KGFile.CREATOR.createFromParcel(data);
                    }
                    // Three strings follow the file in the order the proxy wrote str2, str3 and
                    // str4. After them come the array, two ints and the statistics.
                    String arg_f3 = data.readString();
                    String arg_f4 = data.readString();
                    String arg_f5 = data.readString();
                    int[] arg_f6 = data.createIntArray();
                    int arg_f7 = data.readInt();
                    int arg_f8 = data.readInt();
                    DownloadStatistics arg_f9 = null;
                    if (data.readInt() != 0) {
                        arg_f9 = DownloadStatistics.CREATOR.createFromParcel(data);
                    }
                    ParcelGuard.beforeRead(data);
                    onFileRedirected(arg_f1, arg_f2, arg_f3, arg_f4, arg_f5, arg_f6, arg_f7, arg_f8, arg_f9);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Any other code goes to Binder's default handling, and its result becomes the
                    // return value.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side implementation that keeps only the remote binder. Each method serializes its
         * arguments and blocks on a transaction with its fixed code.
         */
        private static class FileEventListenerProxy implements FileEventListener {
            private IBinder binder;

            FileEventListenerProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onFileTransferred(String str, KGFile kGFile, int transferredSize, int totalSize, DownloadStatistics statistics) throws RemoteException {
                // Both parcels come from the platform pool and are recycled in finally, whether or
                // not the call throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // -1 is what endWrite receives if an exception occurs before beginWrite returns.
                int token = -1;
                try {
                    // The descriptor is written first because the stub's enforceInterface checks
                    // it before reading anything else.
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(str);
                    // Presence flag scheme shared by every nullable parcelable here: 1 followed by
                    // the object, or 0 alone for null.
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(transferredSize);
                    _data.writeInt(totalSize);
                    if (statistics != null) {
                        _data.writeInt(1);
                        statistics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Code 3 is what handleTransaction dispatches to onFileTransferred. Flags 0
                    // makes the caller wait for the listener and lets readException rethrow any
                    // exception the stub wrote.
                    OaidMonitor.binderTransact(binder, 3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // endWrite is handed the reply before that parcel is recycled.
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileSegmentAdded(String str, KGFile kGFile, int segmentIndex, int[] segmentStatus, int segmentSize, int segmentCount, DownloadStatistics statistics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(str);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(segmentIndex);
                    // segmentStatus is written as a length-prefixed array, so null is sent as null
                    // and the stub receives null.
                    _data.writeIntArray(segmentStatus);
                    _data.writeInt(segmentSize);
                    _data.writeInt(segmentCount);
                    if (statistics != null) {
                        _data.writeInt(1);
                        statistics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Code 1 routes to onFileSegmentAdded on the stub side.
                    OaidMonitor.binderTransact(binder, 1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileRangesUpdated(String str, KGFile kGFile, int decodeValue, int[] decodePicture, int pictureCount, DownloadStatistics statistics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(str);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(decodeValue);
                    _data.writeIntArray(decodePicture);
                    _data.writeInt(pictureCount);
                    if (statistics != null) {
                        _data.writeInt(1);
                        statistics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Code 4 routes to onFileRangesUpdated, which the stub forwards to its b hook.
                    OaidMonitor.binderTransact(binder, 4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileRetry(String s, KGFile kGFile, int taskId, int[] segment, int handleBy, DownloadStatistics statistics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(s);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(taskId);
                    _data.writeIntArray(segment);
                    _data.writeInt(handleBy);
                    if (statistics != null) {
                        _data.writeInt(1);
                        statistics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Code 2 routes to onFileRetry. It shares its field layout with code 4, so
                    // swapping these codes would deliver retries as range updates without any read
                    // error.
                    OaidMonitor.binderTransact(binder, 2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileStatusChanged(String s, KGFile kGFile, int[] intArray, int oldStatus, boolean newStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(s);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeIntArray(intArray);
                    _data.writeInt(oldStatus);
                    // The boolean travels as int 1 or 0, since the stub reads it with readInt and
                    // compares it against zero.
                    _data.writeInt(!newStatus ? 0 : 1);
                    token = ParcelGuard.beginWrite(_data);
                    // Code 5 routes to onFileStatusChanged.
                    OaidMonitor.binderTransact(binder, 5, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onBatchStatusChanged(int arg0, String[] strArray1, String[] strArray2) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    // The int and the two arrays are all that a batch event sends, and a null
                    // array is written so that it arrives as null.
                    _data.writeInt(arg0);
                    _data.writeStringArray(strArray1);
                    _data.writeStringArray(strArray2);
                    token = ParcelGuard.beginWrite(_data);
                    // Code 6 routes to onBatchStatusChanged.
                    OaidMonitor.binderTransact(binder, 6, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileIndexChanged(String str, KGFile kGFile, int i, int[] iArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(str);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(i);
                    // The index goes before the array, the order case 7 reads them in.
                    _data.writeIntArray(iArray);
                    token = ParcelGuard.beginWrite(_data);
                    // Code 7 routes to onFileIndexChanged.
                    OaidMonitor.binderTransact(binder, 7, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }

            @Override
            public void onFileRedirected(String str, KGFile kGFile, String str2, String str3, String str4, int[] positions, int objectIndex1, int objectIndex2, DownloadStatistics statistics) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(_data, "com.zaltatro.common.filemanager.IFileEventListener");
                    _data.writeString(str);
                    if (kGFile != null) {
                        _data.writeInt(1);
                        kGFile.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // The three strings go after the file and before the array, the order case 8
                    // reads them in.
                    _data.writeString(str2);
                    _data.writeString(str3);
                    _data.writeString(str4);
                    _data.writeIntArray(positions);
                    _data.writeInt(objectIndex1);
                    _data.writeInt(objectIndex2);
                    if (statistics != null) {
                        _data.writeInt(1);
                        statistics.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    token = ParcelGuard.beginWrite(_data);
                    // Code 8 routes to onFileRedirected, which the stub forwards to the
                    // nine-argument a hook.
                    OaidMonitor.binderTransact(binder, 8, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    ParcelGuard.endWrite(_reply, token);
                    OaidMonitor.parcelRecycle(_reply);
                    OaidMonitor.parcelRecycle(_data);
                }
            }
        }
    }
}
