/*
 * Defines a play-control contract carried over Android Binder, with twelve operations for
 * callbacks, play state, stop, position, next, listeners and an owner. Stub is the receiving side:
 * a service subclasses it, and onTransact decodes each numbered transaction, reads the arguments,
 * calls the matching abstract method and writes the reply. Proxy2 is the calling side that
 * asInterface hands out for a binder from another process; each of its methods writes the
 * descriptor and arguments, sends a fixed transaction code and reads the reply. The code and
 * argument order in each Proxy2 method must match the Stub case for the same operation. Every
 * request and reply also passes through ParcelGuard hooks around the transaction.
 */
package com.zaltatro.framework.service.ipc.playcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

/**
 * Each method can throw RemoteException because, through Proxy2, the call runs in another process
 * and the Binder transaction itself can fail.
 */
public interface PlayControlService extends IInterface {
    void addListener(PlayControlMember playControlMember) throws RemoteException;

    void addOwnerListener(PlayControlMember playControlMember) throws RemoteException;

    /**
     * The state is a plain int that crosses the process boundary unchanged; neither side defines
     * or checks the meaning of its values here.
     */
    int getPlayState() throws RemoteException;

    void next() throws RemoteException;

    /**
     * The callback travels as a strong binder, so the service side gets a PlayerOwnerCallback it
     * can call back into, in the registering process.
     */
    void registerCallback(PlayerOwnerCallback playerOwnerCallback) throws RemoteException;

    void removeListener(PlayControlMember playControlMember) throws RemoteException;

    void removeOwnerListener(PlayControlMember playControlMember) throws RemoteException;

    void setOwner(PlayControlMember playControlMember) throws RemoteException;

    void setPlayState(int i) throws RemoteException;

    void setPosition(int i) throws RemoteException;

    void stop() throws RemoteException;

    void unregisterCallback(PlayerOwnerCallback playerOwnerCallback) throws RemoteException;

    public static abstract class Stub extends Binder implements PlayControlService {
        /**
         * Returns null for a null binder. For a binder whose local interface is registered under
         * this descriptor (the same process), the object itself is returned and calls are direct
         * Java calls. Otherwise the binder is wrapped in a new Proxy2, so each call becomes a
         * transaction.
         */
        public static PlayControlService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
            // A local interface of some other type under the same descriptor is also wrapped in a
            // proxy rather than cast, so the cast can't fail.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof PlayControlService)) ? new Proxy2(iBinder) : (PlayControlService) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Registering under the descriptor is what lets asInterface in the same process find this
         * object and skip the proxy; the descriptor string, not the Java class name, identifies
         * the contract on both sides.
         */
        public Stub() {
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            boolean handleTransaction = handleTransaction(i, parcel, parcel2, i2);
            ParcelGuard.onReplyWritten(i, parcel2);
            return handleTransaction;
        }

        /**
         * Returns true when the code was handled here. The interface query gets the descriptor as
         * its only reply; codes 1 to 12 are checked with enforceInterface, read their arguments,
         * call the implementation and write the no-exception header; any other code goes to
         * Binder's default handling.
         */
        private boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // 1598968902 is the interface transaction: reply with the descriptor
            if (i != 1598968902) {
                // Codes map to operations: 1 register and 2 unregister a callback, 3 get and 4 set
                // play state, 5 stop, 6 set position, 7 add and 8 remove a listener, 9 add an
                // owner listener, 10 next, 11 remove an owner listener, 12 set owner. Renumbering
                // a case without changing Proxy2 sends calls to the wrong method.
                switch (i) {
                    case 1:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        // A null binder written by the proxy is turned back into null by
                        // asInterface, so the implementation must accept a null callback.
                        PlayerOwnerCallback asInterface = PlayerOwnerCallback.Stub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        registerCallback(asInterface);
                        parcel2.writeNoException();
                        return true;
                    case 2:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        PlayerOwnerCallback asInterface2 = PlayerOwnerCallback.Stub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        unregisterCallback(asInterface2);
                        parcel2.writeNoException();
                        return true;
                    case 3:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        ParcelGuard.onRequestRead(parcel);
                        // The no-exception header is written before the int because Proxy2 calls
                        // readException first and then readInt; swapping these would make the
                        // caller misread the reply.
                        int playState = getPlayState();
                        parcel2.writeNoException();
                        parcel2.writeInt(playState);
                        return true;
                    case 4:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        // The argument is read before ParcelGuard.onRequestRead, the order used in
                        // every case: hook after all request reads, before the implementation
                        // runs.
                        int readInt = parcel.readInt();
                        ParcelGuard.onRequestRead(parcel);
                        setPlayState(readInt);
                        parcel2.writeNoException();
                        return true;
                    case 5:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        ParcelGuard.onRequestRead(parcel);
                        stop();
                        parcel2.writeNoException();
                        return true;
                    case 6:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        int readInt2 = parcel.readInt();
                        ParcelGuard.onRequestRead(parcel);
                        setPosition(readInt2);
                        parcel2.writeNoException();
                        return true;
                    case 7:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        // A listener from another process arrives as a PlayControlMember proxy;
                        // one from this process arrives as the original object.
                        PlayControlMember asInterface3 = PlayControlMember.PlayControlStub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        addListener(asInterface3);
                        parcel2.writeNoException();
                        return true;
                    case 8:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        PlayControlMember asInterface4 = PlayControlMember.PlayControlStub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        removeListener(asInterface4);
                        parcel2.writeNoException();
                        return true;
                    case 9:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        PlayControlMember asInterface5 = PlayControlMember.PlayControlStub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        addOwnerListener(asInterface5);
                        parcel2.writeNoException();
                        return true;
                    case 10:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        ParcelGuard.onRequestRead(parcel);
                        next();
                        parcel2.writeNoException();
                        return true;
                    case 11:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        PlayControlMember asInterface6 = PlayControlMember.PlayControlStub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        removeOwnerListener(asInterface6);
                        parcel2.writeNoException();
                        return true;
                    case 12:
                        parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                        PlayControlMember asInterface7 = PlayControlMember.PlayControlStub.asInterface(parcel.readStrongBinder());
                        ParcelGuard.onRequestRead(parcel);
                        setOwner(asInterface7);
                        parcel2.writeNoException();
                        return true;
                    // Codes outside 1 to 12 and not the interface query are left to Binder, which
                    // returns false for codes it does not know.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            }
            // Only the descriptor is written here, with no exception header and no
            // enforceInterface check.
            parcel2.writeString("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
            return true;
        }

        /**
         * Client-side implementation bound to one remote binder; each method obtains a request and
         * a reply parcel and recycles both in finally, whatever the outcome.
         */
        private static class Proxy2 implements PlayControlService {
            /**
             * Set once by the constructor and used as the transaction target by every method.
             */
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void registerCallback(PlayerOwnerCallback playerOwnerCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Starts at -1 so that, if writing the request throws before
                // ParcelGuard.onRequestWritten returns, onReplyRead in finally still gets a
                // defined value.
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    // A null callback is sent as a null binder; the stub turns it back into null.
                    obtain.writeStrongBinder(playerOwnerCallback != null ? playerOwnerCallback.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 1, obtain, obtain2, 0);
                    // Rethrows an exception that the remote implementation reported in the reply
                    // header, so remote failures reach the caller here.
                    obtain2.readException();
                } finally {
                    // The reply hook is called before either parcel is recycled, so it still
                    // receives the live reply parcel.
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void unregisterCallback(PlayerOwnerCallback playerOwnerCallback) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    obtain.writeStrongBinder(playerOwnerCallback != null ? playerOwnerCallback.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 2, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public int getPlayState() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    i = ParcelGuard.onRequestWritten(obtain);
                    // Code 3 matches the stub case that writes the header and then the state.
                    OaidMonitor.binderTransact(this.remote, 3, obtain, obtain2, 0);
                    obtain2.readException();
                    // The return sits inside try, so finally still runs its hook and recycles both
                    // parcels after readInt has produced the value.
                    return obtain2.readInt();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void setPlayState(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i2 = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    // For example, setPlayState(3) writes the descriptor and then 3, sends code 4,
                    // and the stub reads 3 and calls setPlayState(3).
                    obtain.writeInt(i);
                    i2 = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 4, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i2);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void stop() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 5, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            /**
             * The position is written as is; neither this proxy nor the stub case checks its
             * range, so any int, including negative ones, reaches the implementation.
             */
            @Override
            public void setPosition(int i) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i2 = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    obtain.writeInt(i);
                    i2 = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 6, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i2);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void addListener(PlayControlMember playControlMember) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    // The member's binder is sent, not the member itself; the receiving side
                    // rebuilds it through PlayControlMember.PlayControlStub.asInterface.
                    obtain.writeStrongBinder(playControlMember != null ? playControlMember.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 7, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void removeListener(PlayControlMember playControlMember) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    obtain.writeStrongBinder(playControlMember != null ? playControlMember.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 8, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void addOwnerListener(PlayControlMember playControlMember) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    obtain.writeStrongBinder(playControlMember != null ? playControlMember.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 9, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void next() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 10, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void removeOwnerListener(PlayControlMember playControlMember) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    obtain.writeStrongBinder(playControlMember != null ? playControlMember.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 11, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }

            @Override
            public void setOwner(PlayControlMember playControlMember) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayControlService");
                    // A null owner is sent as a null binder and reaches the implementation's
                    // setOwner as null.
                    obtain.writeStrongBinder(playControlMember != null ? playControlMember.asBinder() : null);
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 12, obtain, obtain2, 0);
                    obtain2.readException();
                } finally {
                    ParcelGuard.onReplyRead(obtain2, i);
                    OaidMonitor.parcelRecycle(obtain2);
                    OaidMonitor.parcelRecycle(obtain);
                }
            }
        }
    }
}
