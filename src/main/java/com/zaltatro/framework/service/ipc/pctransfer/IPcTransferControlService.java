/*
 * Declares a Binder interface for driving a transfer session and reading its status, with a stub
 * for the service side and a proxy for callers. asInterface returns the stub itself when the
 * binder is local and a proxy otherwise. Each proxy method writes the interface token, its
 * arguments and a call trace, transacts synchronously, then reads the exception header and any
 * result. The stub's handleTransaction reads those fields in the same order, calls the
 * implementation and writes header and result, after which onTransact appends a reply trace. Both
 * sides share the descriptor and the fourteen transaction codes, so they must change together.
 */
package com.zaltatro.framework.service.ipc.pctransfer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.zaltatro.common.module.mediatransfer.entity.PcMusic;
import com.zaltatro.framework.common.utils.stacktrace.StackTraceUtils;

public interface IPcTransferControlService extends IInterface
{

    void init() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Travels as an int: the stub writes 1 or 0, and the proxy treats any non-zero value as true.
     */
    boolean isTransfering() throws RemoteException;

    void transferViaUsb() throws RemoteException;

    /**
     * ip is written as a string and then port as an int, and the stub reads them back in that
     * order.
     */
    void transferViaWireless(String ip, int port) throws RemoteException;

    void disConnect(boolean isTransmissionComplete) throws RemoteException;

    /**
     * progress is sent before the indeterminate flag, which travels as 1 or 0.
     */
    void showProgressNotification(int progress, boolean indeterminate) throws RemoteException;

    int getTransferPercentage() throws RemoteException;

    String getTransferType() throws RemoteException;

    String getPCName() throws RemoteException;

    int getSuccessCount() throws RemoteException;

    int getReceiverCount() throws RemoteException;

    int getState() throws RemoteException;

    /**
     * Travels as a typed array of PcMusic. A null array is sent as a length of -1 and reaches the
     * caller as null rather than as an empty array.
     */
    PcMusic[] getTransferSongList() throws RemoteException;

    /**
     * Base for the service object: a subclass supplies the fourteen methods, and this class
     * decodes incoming transactions into calls on them and encodes the results.
     */
    public static abstract class PcTransferControlStub extends Binder implements
            IPcTransferControlService
    {
        /**
         * The proxy writes this as the interface token and every argument-reading case checks it
         * with enforceInterface, so both sides must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.pctransfer.IPcTransferControlService";

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION in declaration order; for example,
         * getState is FIRST_CALL_TRANSACTION + 12. Renumbering changes which method a code
         * reaches, so proxy and stub must be built from the same values.
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_stop = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_isTransfering = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_transferViaUsb = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_transferViaWireless = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_disConnect = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_showProgressNotification = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_getTransferPercentage = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_getTransferType = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_getPCName = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getSuccessCount = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_getReceiverCount = IBinder.FIRST_CALL_TRANSACTION + 11;

        static final int TRANSACTION_getState = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_getTransferSongList = IBinder.FIRST_CALL_TRANSACTION + 13;

        public PcTransferControlStub()
        {
            // Registering under the descriptor is what lets queryLocalInterface in asInterface
            // find this object for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPcTransferControlService asInterface(IBinder binder)
        {
            if (binder == null)
                return null;

            // A local stub is returned as is, so its methods run directly, without parcels or call
            // traces. A binder from another process is wrapped in a proxy.
            IInterface iface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iface != null) && (iface instanceof IPcTransferControlService))
                return (IPcTransferControlService) iface;
            return new PcTransferControlProxy(binder);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            // The reply trace is written after the handler returns, so it follows the header and
            // any result in the reply. It is skipped when the handler throws.
            boolean result = handleTransaction(code, data, reply, flags);
            StackTraceUtils.writeReplyTrace(code, reply);
            return result;
        }

        /**
         * Each case checks the token, reads arguments in the proxy's write order followed by the
         * call trace, calls the subclass, and writes the no-exception header before any result.
         */
        private boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException
        {
            switch (code)
            {
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    // With no arguments, the call trace is the only field after the token. It must
                    // stay the last field read, because the proxy writes it last.
                    StackTraceUtils.readCallTrace(data);
                    this.init();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    this.stop();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_isTransfering: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    boolean _result = this.isTransfering();
                    reply.writeNoException();
                    // A boolean result is encoded as 1 or 0 directly after the header.
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }

                case TRANSACTION_transferViaUsb: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    this.transferViaUsb();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_transferViaWireless: {
                    data.enforceInterface(DESCRIPTOR);
                    // ip is read before port to mirror the proxy, and a null ip written by the
                    // proxy is read back as null.
                    String ip = data.readString();
                    int port = data.readInt();
                    StackTraceUtils.readCallTrace(data);
                    this.transferViaWireless(ip, port);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_disConnect: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true, so the proxy's 1 maps to true and its 0 to
                    // false.
                    boolean isTransmissionComplete = data.readInt() != 0;
                    StackTraceUtils.readCallTrace(data);
                    this.disConnect(isTransmissionComplete);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_showProgressNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    int progress = data.readInt();
                    // progress is read before the flag; swapping these two reads would hand the
                    // flag's 1 or 0 to progress.
                    boolean indeterminate = data.readInt() != 0;
                    StackTraceUtils.readCallTrace(data);
                    this.showProgressNotification(progress, indeterminate);
                    reply.writeNoException();
                    return true;

                }

                case TRANSACTION_getTransferPercentage: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    int _result = this.getTransferPercentage();
                    reply.writeNoException();
                    // An int result follows the header directly, and the proxy reads it with a
                    // single readInt.
                    reply.writeInt(_result);
                    return true;

                }

                case TRANSACTION_getTransferType: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    String _result = this.getTransferType();
                    reply.writeNoException();
                    // writeString accepts null, so a null type from the implementation reaches the
                    // proxy as null.
                    reply.writeString(_result);
                    return true;
                }

                case TRANSACTION_getPCName: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    String _result = this.getPCName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;

                }

                case TRANSACTION_getSuccessCount: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    int _result = this.getSuccessCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;

                }

                case TRANSACTION_getReceiverCount: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    int _result = this.getReceiverCount();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;

                }

                case TRANSACTION_getState: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    int _result = this.getState();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;

                }

                case TRANSACTION_getTransferSongList: {
                    data.enforceInterface(DESCRIPTOR);
                    StackTraceUtils.readCallTrace(data);
                    PcMusic[] _result = this.getTransferSongList();
                    reply.writeNoException();
                    // PARCELABLE_WRITE_RETURN_VALUE marks the elements as a return value. A null
                    // array is written as length -1 and an empty array as length 0, which the
                    // proxy reads back as null and as an empty array.
                    reply.writeTypedArray(_result, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;

                }

                // Answers the descriptor query without a token check, since this code carries no
                // arguments.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Unknown codes fall through to Binder's default handling, which then decides the
                // return value.
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        /**
         * Caller-side implementation that turns each method into one blocking transaction on the
         * remote binder. Every transact passes flags 0, so no call is one-way.
         */
        private static class PcTransferControlProxy implements IPcTransferControlService
        {
            /**
             * The binder passed to asInterface. asBinder returns it, so it identifies the remote
             * service rather than this wrapper.
             */
            private IBinder remote;

            PcTransferControlProxy(IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return remote;
            }

            @Override
            public void init() throws RemoteException
            {
                // Both parcels come from the shared pool and are returned in the finally block;
                // neither may be touched after recycle.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                // Starts at -1 so the finally block has a value to pass if writing the token
                // throws before the call trace is written.
                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    // Blocks until the service's reply arrives, because flags 0 requests a two-way
                    // call.
                    remote.transact(TRANSACTION_init, _data, _reply, 0);
                    // Rethrows an exception the service recorded in the reply in place of the
                    // no-exception header.
                    _reply.readException();
                } finally {
                    // Runs on success and failure alike, so the reply trace is read and both
                    // parcels are recycled even when transact or readException throws.
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stop() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isTransfering() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);

                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_isTransfering, _data, _reply, 0);
                    // The header must be consumed first; reading the int before it would return
                    // header data instead of the result.
                    _reply.readException();
                    // Non-zero means true, matching the stub's 1/0 encoding.
                    boolean result = _reply.readInt() != 0;

                    return result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void transferViaUsb() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_transferViaUsb, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void transferViaWireless(String ip, int port) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // ip goes before port, which is the order the stub reads them in. The call
                    // trace must come after both.
                    _data.writeString(ip);
                    _data.writeInt(port);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_transferViaWireless, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disConnect(boolean isTransmissionComplete) throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The boolean travels as 1 or 0, and the stub treats any non-zero value as
                    // true.
                    _data.writeInt(isTransmissionComplete ? 1 : 0);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_disConnect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showProgressNotification(int progress, boolean indeterminate)
                    throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // progress is written before the flag, matching the order the stub reads them
                    // in.
                    _data.writeInt(progress);
                    _data.writeInt(indeterminate ? 1 : 0);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_showProgressNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getTransferPercentage() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getTransferPercentage, _data, _reply, 0);
                    _reply.readException();
                    // The percentage is read after the exception header and returned as is, with
                    // no range check on this side.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getTransferType() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getTransferType, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null if the implementation returned null, so callers must
                    // handle a null type.
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public String getPCName() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getPCName, _data, _reply, 0);
                    _reply.readException();
                    // As with the type, a null name written by the stub comes back here as null.
                    String _result = _reply.readString();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int getSuccessCount() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getSuccessCount, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int getReceiverCount() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getReceiverCount, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int getState() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getState, _data, _reply, 0);
                    _reply.readException();
                    // State arrives as a plain int with no mapping on this side. An uninitialized
                    // implementation reports 0.
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public PcMusic[] getTransferSongList() throws RemoteException
            {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int _tid = -1;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _tid = StackTraceUtils.writeCallTrace(_data);
                    remote.transact(TRANSACTION_getTransferSongList, _data, _reply, 0);
                    _reply.readException();
                    // createTypedArray builds each element with PcMusic.CREATOR and returns null
                    // when the stub wrote a null array.
                    PcMusic[] _result = _reply.createTypedArray(PcMusic.CREATOR);
                    return _result;
                } finally {
                    StackTraceUtils.readReplyTrace(_reply, _tid);
                    _reply.recycle();
                    _data.recycle();
                }

            }

        }

    }

}
