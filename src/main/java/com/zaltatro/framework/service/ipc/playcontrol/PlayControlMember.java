/*
 * Defines a Binder IPC contract of five calls, with a stub that a receiving object subclasses and
 * a proxy that callers use. asInterface returns the in-process object when one is attached, or
 * wraps a remote binder in the proxy. Each proxy call writes the interface token, brackets a
 * synchronous transaction with ParcelGuard.beginCall and endCall, reads the reply status and any
 * result, and recycles both parcels. On the receiving side, onTransact sends each code to
 * dispatch, which checks the token, calls the implementation and writes the reply, then hands the
 * code and reply to ParcelGuard.afterTransact.
 */
package com.zaltatro.framework.service.ipc.playcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface PlayControlMember extends IInterface {

    abstract class PlayControlStub extends Binder implements PlayControlMember {

        /**
         * Both sides must use this exact string, because enforceInterface rejects any request
         * whose token differs from it.
         */
        private static final String DESCRIPTOR = "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlMember";

        /**
         * These codes start at 1, the platform's first user call code, and are shared by the proxy
         * and dispatch. Renumbering one side alone would route calls to the wrong method.
         */
        static final int TRANSACTION_askStop_0 = 1;
        static final int TRANSACTION_askPauseVolume_1 = 2;
        static final int TRANSACTION_askResumeVolume_2 = 3;
        static final int TRANSACTION_myMark_3 = 4;
        static final int TRANSACTION_pardon_4 = 5;

        public PlayControlStub() {
            // Attaching under the descriptor lets queryLocalInterface find this object, so callers
            // in the same process skip parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static PlayControlMember asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A null binder gives a null result. A local match is returned as is, so its calls run
            // directly on the caller's thread.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            if (iface != null && iface instanceof PlayControlMember) {
                return (PlayControlMember) iface;
            }
            return new PlayControlProxy(obj);
        }

        private static class PlayControlProxy implements PlayControlMember {

            /**
             * Every call from this proxy goes through this binder. The proxy itself holds no other
             * state.
             */
            private IBinder remote;

            PlayControlProxy(IBinder obj) {
                remote = obj;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void askStop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // token from beginCall is handed back to endCall once the reply is read
                int _ret = -1;
                try {
                    // The token must come first, since the receiver's enforceInterface reads it
                    // before anything else.
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    _ret = ParcelGuard.beginCall(data);
                    // Flags 0 makes the call synchronous, so it blocks until the reply parcel is
                    // filled.
                    OaidMonitor.binderTransact(remote, TRANSACTION_askStop_0, data, reply, 0);
                    // Rethrows any exception the remote side recorded with its status, before any
                    // result is read.
                    reply.readException();
                } finally {
                    // The finally runs even when the transaction throws. If the failure comes
                    // before beginCall, endCall receives the initial -1.
                    ParcelGuard.endCall(reply, _ret);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void askPauseVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _ret = -1;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    _ret = ParcelGuard.beginCall(data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_askPauseVolume_1, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endCall(reply, _ret);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public void askResumeVolume() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                int _ret = -1;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    _ret = ParcelGuard.beginCall(data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_askResumeVolume_2, data, reply, 0);
                    reply.readException();
                } finally {
                    ParcelGuard.endCall(reply, _ret);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public String myMark() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String _ret = null;
                int _ret1 = -1;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    _ret1 = ParcelGuard.beginCall(data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_myMark_3, data, reply, 0);
                    reply.readException();
                    // The string follows the status word that readException consumed. It can be
                    // null if the implementation returned null.
                    _ret = reply.readString();
                    return _ret;
                } finally {
                    ParcelGuard.endCall(reply, _ret1);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }

            @Override
            public boolean pardon(String arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _ret = false;
                int _ret1 = -1;
                try {
                    OaidMonitor.writeParcelToken(data, DESCRIPTOR);
                    // The argument goes in after the token and before beginCall. Dispatch reads it
                    // back in that same place, before checkRequest.
                    data.writeString(arg);
                    _ret1 = ParcelGuard.beginCall(data);
                    OaidMonitor.binderTransact(remote, TRANSACTION_pardon_4, data, reply, 0);
                    reply.readException();
                    // The boolean travels as an int, so any nonzero value reads as true.
                    _ret = reply.readInt() != 0;
                    return _ret;
                } finally {
                    ParcelGuard.endCall(reply, _ret1);
                    OaidMonitor.parcelRecycle(reply);
                    OaidMonitor.parcelRecycle(data);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // afterTransact runs after every dispatch that returns, including
            // INTERFACE_TRANSACTION and unknown codes. It is skipped if dispatch throws.
            boolean _ret = dispatch(code, data, reply, flags);
            ParcelGuard.afterTransact(code, reply);
            return _ret;
        }

        private boolean dispatch(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean _ret = false;
            switch (code) {
                // Answers the platform's descriptor query without a token check.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    _ret = true;
                    break;
                }
                case TRANSACTION_askStop_0: {
                    // Throws SecurityException when the caller's token does not match, before the
                    // implementation is reached.
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkRequest(data);
                    askStop();
                    reply.writeNoException();
                    _ret = true;
                    break;
                }
                case TRANSACTION_askPauseVolume_1: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkRequest(data);
                    askPauseVolume();
                    reply.writeNoException();
                    _ret = true;
                    break;
                }
                case TRANSACTION_askResumeVolume_2: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkRequest(data);
                    askResumeVolume();
                    reply.writeNoException();
                    _ret = true;
                    break;
                }
                case TRANSACTION_myMark_3: {
                    data.enforceInterface(DESCRIPTOR);
                    ParcelGuard.checkRequest(data);
                    String _v = myMark();
                    // The success status must be written before the result, so the proxy's
                    // readException and readString consume them in order.
                    reply.writeNoException();
                    reply.writeString(_v);
                    _ret = true;
                    break;
                }
                case TRANSACTION_pardon_4: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reading the argument before checkRequest mirrors the proxy, which writes it
                    // before beginCall. Keep the two orders matched.
                    String arg = data.readString();
                    ParcelGuard.checkRequest(data);
                    boolean _v = pardon(arg);
                    reply.writeNoException();
                    // Encodes the result as 1 or 0 for the proxy's readInt.
                    reply.writeInt(_v ? 1 : 0);
                    _ret = true;
                    break;
                }
                default: {
                    // Unknown codes fall to Binder.onTransact, which handles the platform's own
                    // codes and otherwise returns false.
                    _ret = super.onTransact(code, data, reply, flags);
                }
            }
            return _ret;
        }
    }

    void askStop() throws RemoteException;

    void askPauseVolume() throws RemoteException;

    void askResumeVolume() throws RemoteException;

    String myMark() throws RemoteException;

    /**
     * The result crosses as an int and the argument as a parcel string, so null is carried to the
     * receiver.
     */
    boolean pardon(String arg) throws RemoteException;

}
