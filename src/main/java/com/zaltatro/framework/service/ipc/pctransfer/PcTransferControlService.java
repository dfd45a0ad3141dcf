/*
 * Carries a set of transfer controls and queries across a Binder link: start, stop, reset,
 * connect, enable and per-task enable, plus reads of status, progress, counts, device strings and
 * an array of PcMusic items. Stub.asInterface returns the local Stub inside one process and a
 * proxy otherwise. Each proxy method writes the descriptor and its arguments, sends them under a
 * fixed code from 1 to 14, and waits. The Stub's switch checks the descriptor, reads the arguments
 * in the same order, calls the subclass, and writes a success header followed by any result. The
 * proxy reads these back after readException. ParcelGuard calls wrap the parcels on both sides.
 */
package com.zaltatro.framework.service.ipc.pctransfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.common.module.mediatransfer.entity.PcMusic;
import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * The codes are fixed per method: startTransfer 1, stopTransfer 2, isTransferring 3, resetTransfer
 * 4, connectDevice 5, setEnabled 6, setTaskEnabled 7, getStatus 8, getDeviceName 9, getDeviceId
 * 10, getProgress 11, getTotalCount 12, getCompletedCount 13, getMusicList 14. A proxy method and
 * its Stub case must use the same number.
 */
public interface PcTransferControlService extends IInterface {
    /**
     * The string is written before the int, and the Stub reads them in that order. A null deviceId
     * travels as null, because writeString and readString carry null through.
     */
    void connectDevice(String deviceId, int localFilePort) throws RemoteException;

    /**
     * The value comes back through readString, so a null returned by the implementation reaches
     * the caller as null.
     */
    String getDeviceId() throws RemoteException;

    String getDeviceName() throws RemoteException;

    int getProgress() throws RemoteException;

    /**
     * Travels as a typed array. A null array comes back as null, and null entries come back as
     * null entries.
     */
    PcMusic[] getMusicList() throws RemoteException;

    int getStatus() throws RemoteException;

    int getTotalCount() throws RemoteException;

    int getCompletedCount() throws RemoteException;

    /**
     * Carried as the int 1 or 0 and turned back into a boolean on the client.
     */
    boolean isTransferring() throws RemoteException;

    void resetTransfer() throws RemoteException;

    /**
     * Carried as an int. The Stub treats any non-zero value as true.
     */
    void setEnabled(boolean enabled) throws RemoteException;

    /**
     * The task id goes first and the flag second, and the Stub reads both in that order.
     */
    void setTaskEnabled(int taskId, boolean enabled) throws RemoteException;

    void startTransfer() throws RemoteException;

    void stopTransfer() throws RemoteException;

    public static abstract class Stub extends Binder
            implements PcTransferControlService {
        /**
         * Registers this object under the descriptor so that a same-process asInterface finds it.
         * The string must match every enforceInterface and the proxy's token exactly.
         */
        public Stub() {
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
        }

        /**
         * Returns null for a null binder and the local object when it implements this interface.
         * Otherwise it wraps the binder in a proxy, so callers in other processes marshal every
         * call.
         */
        public static PcTransferControlService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
            if (queryLocalInterface != null && queryLocalInterface instanceof PcTransferControlService) {
                return (PcTransferControlService) queryLocalInterface;
            }
            return new Proxy2(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // If the handler throws, the exception leaves here and onTransactFinished is not
            // reached.
            final boolean handled = this.handleTransaction(code, data, reply, flags);
            // Runs after handled and delegated codes alike, with the reply the handler produced.
            ParcelGuard.onTransactFinished(code, reply);
            return handled;
        }

        private boolean handleTransaction(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // Shared false starting value for the two boolean arguments. Each case copies it and
            // sets the copy to true only when the wire int is non-zero.
            boolean defaultFlag = false;
            switch (code) {
                default: {
                    // Codes not listed below go to Binder's own onTransact, which returns false
                    // for codes it does not handle.
                    return super.onTransact(code, data, reply, flags);
                }
                // INTERFACE_TRANSACTION: reply with the descriptor
                case 1598968902: {
                    reply.writeString("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    return true;
                }
                case 1: {
                    // Throws a SecurityException if the parcel does not begin with this
                    // descriptor, which stops the call before any argument is read.
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // Called even though this code carries no arguments, so the guard sees every
                    // call at the same point, right before the implementation runs.
                    ParcelGuard.onArgumentsRead(data);
                    this.startTransfer();
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    this.stopTransfer();
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final boolean transferring = this.isTransferring();
                    reply.writeNoException();
                    // Booleans go out as the int 1 or 0. The proxy compares with zero, so true
                    // arrives as true.
                    reply.writeInt(transferring ? 1 : 0);
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    this.resetTransfer();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // The string is read before the int, matching the proxy's write order.
                    // Swapping them would read string bytes as the port.
                    final String deviceId = data.readString();
                    final int localFilePort = data.readInt();
                    ParcelGuard.onArgumentsRead(data);
                    this.connectDevice(deviceId, localFilePort);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    boolean enabled = defaultFlag;
                    // Any non-zero int gives true. For example, 1 and 7 both enable, and only 0
                    // leaves the copied false.
                    if (data.readInt() != 0) {
                        enabled = true;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    this.setEnabled(enabled);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // The task id is read first. The following int becomes the flag, so the value
                    // pair (3, 1) calls setTaskEnabled(3, true).
                    final int taskId = data.readInt();
                    boolean taskEnabled = defaultFlag;
                    if (data.readInt() != 0) {
                        taskEnabled = true;
                    }
                    ParcelGuard.onArgumentsRead(data);
                    this.setTaskEnabled(taskId, taskEnabled);
                    reply.writeNoException();
                    return true;
                }
                case 8: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final int status = this.getStatus();
                    reply.writeNoException();
                    // The header from writeNoException must come before the result, because the
                    // proxy calls readException before readInt.
                    reply.writeInt(status);
                    return true;
                }
                case 9: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final String deviceName = this.getDeviceName();
                    reply.writeNoException();
                    // A null name is written as a null string and reaches the caller as null.
                    reply.writeString(deviceName);
                    return true;
                }
                case 10: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final String deviceId = this.getDeviceId();
                    reply.writeNoException();
                    reply.writeString(deviceId);
                    return true;
                }
                case 11: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final int progress = this.getProgress();
                    reply.writeNoException();
                    reply.writeInt(progress);
                    return true;
                }
                // Sits ahead of 12 and 13 in the switch; only the code value selects the case, so
                // this order has no effect.
                case 14: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final PcMusic[] musicList = this.getMusicList();
                    reply.writeNoException();
                    // writeTypedArray writes the length and then each element. A null array is
                    // written as length -1, and null elements as a 0 marker. The flag tells each
                    // PcMusic that it is being written as a return value.
                    reply.writeTypedArray(musicList, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case 12: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final int totalCount = this.getTotalCount();
                    reply.writeNoException();
                    reply.writeInt(totalCount);
                    return true;
                }
                case 13: {
                    data.enforceInterface("com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    ParcelGuard.onArgumentsRead(data);
                    final int completedCount = this.getCompletedCount();
                    reply.writeNoException();
                    reply.writeInt(completedCount);
                    return true;
                }
            }
        }

        /**
         * Client side: each method packs its arguments in the order the Stub reads them, sends a
         * blocking call under its code, and unpacks the reply.
         */
        private static class Proxy2 implements PcTransferControlService {
            /**
             * The binder every call is sent to. asBinder returns it, so passing this proxy on
             * hands over the same remote object.
             */
            private IBinder remote;

            Proxy2(final IBinder mRemote) {
                this.remote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void startTransfer() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                // A value of -1 means the guard was never begun. If writing the token throws, the
                // finally block still runs and passes -1 to endTransact.
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // Begun only after the token and any arguments are in place, so the guard sees
                    // the full request.
                    token = ParcelGuard.beginTransact(data);
                    // Flags 0 make the call two-way and blocking: control returns only when the
                    // Stub's reply is filled.
                    OaidMonitor.binderTransact(this.remote, 1, data, reply, 0);
                    // Rethrows an exception the Stub reported. After writeNoException this
                    // returns, and this method has no result to read.
                    reply.readException();
                } finally {
                    // Runs whether the call returns or throws, closing the guard and passing both
                    // parcels to parcelRecycle; neither is usable afterwards.
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void stopTransfer() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 2, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean isTransferring() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 3, data, reply, 0);
                    reply.readException();
                    // The result is read inside the try, before the finally block releases the
                    // reply. The Stub writes 1 or 0, so 1 gives true and 0 gives false.
                    return reply.readInt() != 0;
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void resetTransfer() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 4, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void connectDevice(final String deviceId, final int localFilePort) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // The write order must stay string then int, because the Stub reads deviceId
                    // first and the port second.
                    data.writeString(deviceId);
                    data.writeInt(localFilePort);
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 5, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setEnabled(final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    // True is sent as 1 and false as 0. The Stub maps any non-zero value back to
                    // true.
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 6, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void setTaskEnabled(final int taskId, final boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    data.writeInt(taskId);
                    // The task id is written before the flag. For example, (3, true) puts 3 and
                    // then 1 on the wire.
                    data.writeInt(enabled ? 1 : 0);
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 7, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getStatus() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 8, data, reply, 0);
                    reply.readException();
                    // Read after readException has consumed the success header, so this int is the
                    // value the Stub wrote after writeNoException.
                    return reply.readInt();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public String getDeviceName() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 9, data, reply, 0);
                    reply.readException();
                    // Returns null when the Stub wrote a null string.
                    return reply.readString();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public String getDeviceId() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 10, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getProgress() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 11, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getTotalCount() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 12, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public int getCompletedCount() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 13, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public PcMusic[] getMusicList() throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                final int noToken = -1;
                int token = noToken;
                try {
                    OaidMonitor.writeParcelToken(data, "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService");
                    token = ParcelGuard.beginTransact(data);
                    OaidMonitor.binderTransact(this.remote, 14, data, reply, 0);
                    reply.readException();
                    // Rebuilds the array with PcMusic.CREATOR. A length of -1 yields null, and a 0
                    // marker yields a null element, mirroring writeTypedArray on the Stub.
                    return reply.createTypedArray(PcMusic.CREATOR);
                } finally {
                    // The array is fully built before this block recycles the reply, so the
                    // returned PcMusic objects do not depend on the parcel.
                    ParcelGuard.endTransact(reply, token);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }
    }
}
