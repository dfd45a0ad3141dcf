/*
 * Defines a Binder IPC contract for a song-scanning service, with three parts: an interface of
 * sixteen remote operations, an abstract stub that a service subclasses to receive calls, and a
 * private proxy that clients use to send them. asInterface hands callers either the in-process
 * stub or a proxy around a remote binder. Each proxy method writes the interface descriptor and
 * its arguments into a Parcel in a fixed order, then transacts with a numeric code and reads back
 * a remote exception and any result. The stub's onTransact switches on that code and reads the
 * same fields in the same order before calling the implementation. A method's code and field order
 * must match on both sides, or arguments are read misaligned.
 */
package com.zaltatro.framework.service.ipc.scan;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SpecialFileInfo;
import com.zaltatro.common.filemanager.entity.KGFile;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method declares RemoteException because a proxy call can fail in the Binder transport. On
 * the wire each boolean travels as an int, 1 or 0, and each method has a fixed transaction code
 * between 1 and 16.
 */
public interface SongScannerService extends IInterface {
    /**
     * Sent as code 7: the folder string, then three flags in declared order; the stub answers with
     * a long.
     */
    long addScanFolder(String folder, boolean firstOption, boolean secondOption, boolean thirdOption) throws RemoteException;

    long getLastScanTime(String path) throws RemoteException;

    int getScanState() throws RemoteException;

    SpecialFileInfo[] getSpecialFiles() throws RemoteException;

    /**
     * Sent as code 9. The file or the music may be null: each is preceded by a presence int, and
     * the stub rebuilds a missing one as null.
     */
    long insertSong(KGFile file, KGMusic music, int type) throws RemoteException;

    boolean isScanning() throws RemoteException;

    int queryState(String path, String name) throws RemoteException;

    void removeFolder(String folder) throws RemoteException;

    void resetScan() throws RemoteException;

    /**
     * Sent as code 2, with the directory first and then four flags in declared order; the stub
     * answers with an int.
     */
    int scanDirectory(String directory, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption) throws RemoteException;

    /**
     * Sent as code 6. The list is written as a string list, so the stub receives a new ArrayList
     * copy rather than the caller's list object.
     */
    void scanFiles(List<String> paths, boolean firstOption, boolean secondOption, boolean thirdOption) throws RemoteException;

    void setAutoScan(boolean enabled) throws RemoteException;

    void setScanOptions(boolean firstOption, boolean secondOption) throws RemoteException;

    void startScan() throws RemoteException;

    void stopScan() throws RemoteException;

    /**
     * Sent as code 15: the long id first, then the old path, then the new path.
     */
    void updateSongPath(long songId, String oldPath, String newPath) throws RemoteException;

    /**
     * Server half of the contract. A concrete service extends this class and implements the
     * sixteen methods, and Binder delivers incoming transactions to onTransact.
     */
    public static abstract class SongScannerStub extends Binder implements SongScannerService {
        public SongScannerStub() {
            // Registering this object under the descriptor lets queryLocalInterface in the same
            // process return it directly, so asInterface can skip the proxy for local callers.
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
        }

        /**
         * Returns null for a null binder, the stub itself when the binder lives in this process
         * and implements the interface, and otherwise a new proxy that marshals every call through
         * the binder.
         */
        public static SongScannerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
            // A local interface registered under this descriptor but of another type is not cast;
            // the call falls back to a proxy instead of risking a ClassCastException.
            if (localInterface == null || !(localInterface instanceof SongScannerService)) {
                return new SongScannerProxy(binder);
            }
            return (SongScannerService) localInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatch runs first so that the reply is complete before ParcelGuard.checkReply sees
            // it with the same code. This happens for every code, including unknown codes that
            // fall through to Binder's default handling. The boolean from dispatch is returned
            // unchanged.
            boolean handled = onTransact_stub(code, data, reply, flags);
            ParcelGuard.checkReply(code, reply);
            return handled;
        }

        /**
         * Every handled case follows the same order: check the descriptor, read arguments in the
         * order the proxy wrote them, call ParcelGuard.checkData once all reads are done, call the
         * implementation, then write a no-exception header ahead of any result. If the
         * implementation throws, writeNoException and the result write are both skipped.
         */
        private boolean onTransact_stub(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    // enforceInterface rejects a parcel whose leading descriptor differs from this
                    // interface's, so a call meant for another interface never reaches startScan.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    startScan();
                    reply.writeNoException();
                    return true;
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    String directory = data.readString();
                    // Any nonzero int reads as true: the proxy writes 1 for true and 0 for false,
                    // but a value of 2 would also become true.
                    boolean firstOption = data.readInt() != 0;
                    boolean secondOption = data.readInt() != 0;
                    boolean thirdOption = data.readInt() != 0;
                    boolean fourthOption = data.readInt() != 0;
                    ParcelGuard.checkData(data);
                    // The int result is written only after writeNoException, matching the proxy,
                    // which calls readException before readInt.
                    int result = scanDirectory(directory, firstOption, secondOption, thirdOption, fourthOption);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    boolean enabled = data.readInt() != 0;
                    ParcelGuard.checkData(data);
                    setAutoScan(enabled);
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    boolean firstOption = data.readInt() != 0;
                    boolean secondOption = data.readInt() != 0;
                    ParcelGuard.checkData(data);
                    setScanOptions(firstOption, secondOption);
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    String path = data.readString();
                    String name = data.readString();
                    ParcelGuard.checkData(data);
                    int state = queryState(path, name);
                    reply.writeNoException();
                    reply.writeInt(state);
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // createStringArrayList mirrors the proxy's writeStringList. A null list sent
                    // by the caller comes back as null here, so scanFiles must accept a null
                    // argument.
                    ArrayList<String> paths = data.createStringArrayList();
                    boolean firstOption = data.readInt() != 0;
                    boolean secondOption = data.readInt() != 0;
                    boolean thirdOption = data.readInt() != 0;
                    ParcelGuard.checkData(data);
                    scanFiles(paths, firstOption, secondOption, thirdOption);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    String folder = data.readString();
                    boolean firstOption = data.readInt() != 0;
                    boolean secondOption = data.readInt() != 0;
                    boolean thirdOption = data.readInt() != 0;
                    ParcelGuard.checkData(data);
                    // addScanFolder returns a long, so the reply uses writeLong; the proxy's
                    // readLong must stay in step with it.
                    long result = addScanFolder(folder, firstOption, secondOption, thirdOption);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    String path = data.readString();
                    ParcelGuard.checkData(data);
                    long lastScanTime = getLastScanTime(path);
                    reply.writeNoException();
                    reply.writeLong(lastScanTime);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // A presence int comes first: 0 yields null without touching the parcel
                    // further, and a nonzero value makes the CREATOR read the object's fields. The
                    // file is read before the music and the type comes last, because a different
                    // order would misalign every later read.
                    KGFile file = data.readInt() != 0 ? KGFile.CREATOR.createFromParcel(data) : null;
                    KGMusic music = data.readInt() != 0 ? KGMusic.CREATOR.createFromParcel(data) : null;
                    int type = data.readInt();
                    ParcelGuard.checkData(data);
                    long result = insertSong(file, music, type);
                    reply.writeNoException();
                    reply.writeLong(result);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    int scanState = getScanState();
                    reply.writeNoException();
                    reply.writeInt(scanState);
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    String folder = data.readString();
                    ParcelGuard.checkData(data);
                    removeFolder(folder);
                    reply.writeNoException();
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    // The array is requested only after checkData, so a malformed request never
                    // triggers the lookup.
                    SpecialFileInfo[] specialFiles = getSpecialFiles();
                    reply.writeNoException();
                    // The proxy reads this with createTypedArray using the same CREATOR. A null
                    // array is written as length -1 and arrives as null, while null elements are
                    // flagged individually. PARCELABLE_WRITE_RETURN_VALUE tells each element it is
                    // being written as a return value.
                    reply.writeTypedArray(specialFiles, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 13:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    resetScan();
                    reply.writeNoException();
                    return true;
                case 14: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    boolean scanning = isScanning();
                    reply.writeNoException();
                    // The boolean is flattened to 1 or 0, which the proxy turns back into a
                    // boolean with readInt() != 0.
                    reply.writeInt(scanning ? 1 : 0);
                    return true;
                }
                case 15: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // The long comes before the two strings because the proxy writes songId first.
                    // Reading a string here first would consume the id's bytes as string data.
                    long songId = data.readLong();
                    String oldPath = data.readString();
                    String newPath = data.readString();
                    ParcelGuard.checkData(data);
                    updateSongPath(songId, oldPath, newPath);
                    reply.writeNoException();
                    return true;
                }
                case 16:
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    ParcelGuard.checkData(data);
                    stopScan();
                    reply.writeNoException();
                    return true;
                // No enforceInterface or checkData runs here, because this request asks for the
                // descriptor itself. The reply carries only the string, with no exception header.
                case 1598968902:
                    // IBinder.INTERFACE_TRANSACTION: report the interface descriptor
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    return true;
                default:
                    // Codes outside 1 to 16 and the descriptor query go to Binder's default
                    // handling, which returns false for codes it does not recognize.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client half of the contract. Each method has the same shape: obtain two parcels, write
         * the descriptor and then the arguments, mark the request, transact synchronously, then
         * read the exception and the result. A finally block then releases the request mark and
         * recycles both parcels, whether or not the call threw.
         */
        private static class SongScannerProxy implements SongScannerService {
            /**
             * The binder received from asInterface. Every method transacts on it, and asBinder
             * returns it.
             */
            private IBinder remote;

            SongScannerProxy(IBinder binder) {
                this.remote = binder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                // Returns the remote binder rather than the proxy, so passing this object back
                // into asInterface, or sending it over Binder, refers to the same remote service.
                return this.remote;
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void startScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Starting at -1 means the finally block always has a value to pass to
                // releaseRequest, including when writing the descriptor throws before markRequest
                // has run.
                int token = -1;
                try {
                    // The descriptor goes in first and must equal the string the stub passes to
                    // enforceInterface, or the stub rejects the call.
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // The mark is taken after every field of the request is written, so
                    // ParcelGuard sees the complete request before the transaction.
                    token = ParcelGuard.markRequest(data);
                    // Flags 0 makes this a blocking call rather than a one-way call, so the reply
                    // is filled in before the next line runs.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    // readException rethrows an exception written by the service side before any
                    // result is read; on success it consumes the no-exception header.
                    reply.readException();
                } finally {
                    // releaseRequest receives the reply and the token before either parcel is
                    // recycled, because the parcels must not be used after recycling.
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public int scanDirectory(String directory, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // Directory, then four flags: this order must match the reads in case 2 of
                    // onTransact_stub.
                    data.writeString(directory);
                    data.writeInt(firstOption ? 1 : 0);
                    data.writeInt(secondOption ? 1 : 0);
                    data.writeInt(thirdOption ? 1 : 0);
                    data.writeInt(fourthOption ? 1 : 0);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    reply.readException();
                    // The result is read inside the try, and the finally block still runs after
                    // readInt returns and before the value reaches the caller.
                    return reply.readInt();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void setAutoScan(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // The boolean is encoded as 1 or 0 because the stub rebuilds it with readInt()
                    // != 0.
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void setScanOptions(boolean firstOption, boolean secondOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // Two flags in declared order; case 4 reads them back in the same order.
                    data.writeInt(firstOption ? 1 : 0);
                    data.writeInt(secondOption ? 1 : 0);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public int queryState(String path, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // Path before name, matching the two readString calls in case 5.
                    data.writeString(path);
                    data.writeString(name);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 5, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void scanFiles(List<String> paths, boolean firstOption, boolean secondOption, boolean thirdOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // writeStringList also accepts null. It writes -1 as the length, which the
                    // stub's createStringArrayList turns back into null.
                    data.writeStringList(paths);
                    data.writeInt(firstOption ? 1 : 0);
                    data.writeInt(secondOption ? 1 : 0);
                    data.writeInt(thirdOption ? 1 : 0);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 6, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public long addScanFolder(String folder, boolean firstOption, boolean secondOption, boolean thirdOption) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // Folder, then three flags, for code 7; the stub answers with a long read by
                    // readLong below.
                    data.writeString(folder);
                    data.writeInt(firstOption ? 1 : 0);
                    data.writeInt(secondOption ? 1 : 0);
                    data.writeInt(thirdOption ? 1 : 0);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 7, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public long getLastScanTime(String path) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // The single path is the only argument for code 8; the reply holds a long
                    // after the exception header.
                    data.writeString(path);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 8, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public long insertSong(KGFile file, KGMusic music, int type) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // The presence int lets a null file cross the boundary: 1 followed by the
                    // file's fields, or just 0. For example, a null file with a non-null music
                    // writes 0, then 1 and the music fields, then the type.
                    if (file != null) {
                        data.writeInt(1);
                        file.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (music != null) {
                        data.writeInt(1);
                        music.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The type goes last because case 9 reads it only after both optional objects.
                    data.writeInt(type);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 9, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public int getScanState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 10, data, reply, 0);
                    reply.readException();
                    // Code 10 sends no arguments; the int state is the only value in the reply
                    // after the exception header.
                    return reply.readInt();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void removeFolder(String folder) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // Code 11 writes only the folder, and nothing beyond the exception header is
                    // read back.
                    data.writeString(folder);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 11, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public SpecialFileInfo[] getSpecialFiles() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 12, data, reply, 0);
                    reply.readException();
                    // createTypedArray rebuilds each element with SpecialFileInfo.CREATOR and
                    // returns null when the stub wrote a null array. Callers must therefore handle
                    // a null return.
                    return reply.createTypedArray(SpecialFileInfo.CREATOR);
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void resetScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 13, data, reply, 0);
                    // Code 13 has no arguments and no result; the call still waits for the reply
                    // so that a remote exception surfaces here.
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public boolean isScanning() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 14, data, reply, 0);
                    reply.readException();
                    // The stub writes 1 or 0, and any nonzero int reads as true.
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void updateSongPath(long songId, String oldPath, String newPath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    // songId first, then old and new path, in the order case 15 reads them.
                    data.writeLong(songId);
                    data.writeString(oldPath);
                    data.writeString(newPath);
                    token = ParcelGuard.markRequest(data);
                    OaidMonitor.binderTransact(this.remote, 15, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override // com.zaltatro.framework.service.ipc.scan.SongScannerService
            public void stopScan() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int token = -1;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.scan.ISongScannerService");
                    token = ParcelGuard.markRequest(data);
                    // Code 16 is the last code the stub handles. A new method would need a new
                    // code added both here and in onTransact_stub.
                    OaidMonitor.binderTransact(this.remote, 16, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.releaseRequest(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
