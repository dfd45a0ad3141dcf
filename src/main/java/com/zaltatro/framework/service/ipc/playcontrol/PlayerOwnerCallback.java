/*
 * Carries a single owner-changed notification over Binder, in the same Stub and Proxy2 pattern as
 * the play-control service. A PlayerOwnerCallback is handed to PlayControlService.registerCallback
 * as a strong binder. Proxy2 sends transaction 1 with only the descriptor, and the Stub answers it
 * by calling onOwnerChanged.
 */
package com.zaltatro.framework.service.ipc.playcontrol;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.zaltatro.framework.common.utils.stacktrace.ParcelGuard;
import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface PlayerOwnerCallback extends IInterface {
    void onOwnerChanged() throws RemoteException;

    public static abstract class Stub extends Binder implements PlayerOwnerCallback {
        public static PlayerOwnerCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayerOwnerCallback");
            // Same choice as the service's asInterface: the local object in this process,
            // otherwise a new Proxy2 around the binder.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof PlayerOwnerCallback)) ? new Proxy2(iBinder) : (PlayerOwnerCallback) queryLocalInterface;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            attachInterface(this, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayerOwnerCallback");
        }

        @Override
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            boolean handleTransaction = handleTransaction(i, parcel, parcel2, i2);
            // The ParcelGuard reply hook runs after every handled or forwarded code, unless the
            // handler throws.
            ParcelGuard.onReplyWritten(i, parcel2);
            return handleTransaction;
        }

        private boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 1 is the only method code; the descriptor query and all other codes are sorted
            // out inside this branch.
            if (i != 1) {
                // 1598968902 is the interface transaction: reply with the descriptor
                if (i != 1598968902) {
                    return super.onTransact(i, parcel, parcel2, i2);
                }
                parcel2.writeString("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayerOwnerCallback");
                return true;
            }
            // The request carries no arguments, so the descriptor check is followed directly by
            // the request hook and the callback.
            parcel.enforceInterface("com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayerOwnerCallback");
            ParcelGuard.onRequestRead(parcel);
            onOwnerChanged();
            // The header is the whole reply; Proxy2 reads it with readException and expects
            // nothing after it.
            parcel2.writeNoException();
            return true;
        }

        /**
         * Client side for a callback living in another process; asBinder returns the wrapped
         * binder.
         */
        private static class Proxy2 implements PlayerOwnerCallback {
            private IBinder remote;

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            Proxy2(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public void onOwnerChanged() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                // Starts at -1 so onReplyRead has a value even if writing the request throws
                // before onRequestWritten returns.
                int i = -1;
                try {
                    OaidMonitor.writeParcelToken(obtain, "com.zaltatro.framework.service.ipc.iservice.player.playcontrol.IPlayerOwnerCallback");
                    i = ParcelGuard.onRequestWritten(obtain);
                    OaidMonitor.binderTransact(this.remote, 1, obtain, obtain2, 0);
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
