/*
 * Binder contract through which the player manager reports playback events, each carrying one long
 * id. Stub is the receiving side: onTransact checks the interface token and maps transaction codes
 * 1 to 5 onto the five methods. asInterface returns the local object when the binder is in the
 * same process and otherwise wraps the binder in Proxy2. Proxy2 is the sending side: it writes the
 * token and the id into a parcel and transacts with the matching code. The descriptor string and
 * the code numbers must match on both sides, or calls reach the wrong method or fail the token
 * check.
 */
package com.zaltatro.android.app.miniapp.engine.playback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.tencent.qmethod.pandoraex.monitor.OaidMonitor;

public interface PlayerCallback extends IInterface {
    /**
     * Every method may throw RemoteException when the call crosses processes; the player manager
     * catches it in notifyCallback.
     */
    void onPlayError(long id) throws RemoteException;

    void onNetworkError(long id) throws RemoteException;

    void onSdCardError(long id) throws RemoteException;

    void onTrafficError(long id) throws RemoteException;

    void onPlayComplete(long id) throws RemoteException;

    abstract class Stub extends Binder implements PlayerCallback {
        /**
         * Registers this object under the descriptor, so queryLocalInterface on the same binder
         * returns it.
         */
        public Stub() {
            this.attachInterface(this, "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
        }

        /**
         * A null binder gives null. A same-process binder yields the Stub itself, with no
         * parceling, and any other binder is wrapped in Proxy2.
         */
        public static PlayerCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface iInterface = iBinder
                        .queryLocalInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                return (PlayerCallback) ((iInterface != null
                        && iInterface instanceof PlayerCallback) ? (PlayerCallback) iInterface
                        : new Proxy2(iBinder));
            }
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes follow method order: 1 play error, 2 network, 3 SD card, 4 traffic and 5
            // completion, matching the codes Proxy2 sends. Each case verifies the token, reads the
            // long id, calls the method and writes an empty no-exception reply.
            switch (code) {
                case 1: {
                    data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    this.onPlayError(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    this.onNetworkError(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case 3: {
                    data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    this.onSdCardError(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    this.onTrafficError(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    data.enforceInterface("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    this.onPlayComplete(data.readLong());
                    reply.writeNoException();
                    return true;
                }
                // INTERFACE_TRANSACTION is answered with the descriptor string. Unknown codes fall
                // through to Binder's default handling.
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side proxy that holds the remote binder. Each call takes one parcel for the
         * request and one for the reply.
         */
        private static class Proxy2 implements PlayerCallback {
            private IBinder binder;

            Proxy2(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public void onPlayError(long id) throws RemoteException {
                // Flags 0 asks for a normal call rather than a one-way one. readException rethrows
                // an exception the remote side wrote to the reply, and both parcels are recycled
                // in finally even if the transaction throws.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(parcel,
                            "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    parcel.writeLong(id);
                    OaidMonitor.binderTransact(this.binder, 1, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    OaidMonitor.parcelRecycle(parcel2);
                    OaidMonitor.parcelRecycle(parcel);
                }
            }

            @Override
            public void onNetworkError(long id) throws RemoteException {
                // Same pattern as onPlayError, sent with code 2.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(parcel,
                            "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    parcel.writeLong(id);
                    OaidMonitor.binderTransact(this.binder, 2, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    OaidMonitor.parcelRecycle(parcel2);
                    OaidMonitor.parcelRecycle(parcel);
                }
            }

            @Override
            public void onSdCardError(long id) throws RemoteException {
                // Same pattern, sent with code 3.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(parcel,
                            "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    parcel.writeLong(id);
                    OaidMonitor.binderTransact(this.binder, 3, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    OaidMonitor.parcelRecycle(parcel2);
                    OaidMonitor.parcelRecycle(parcel);
                }
            }

            @Override
            public void onTrafficError(long id) throws RemoteException {
                // Same pattern, sent with code 4.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(parcel,
                            "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    parcel.writeLong(id);
                    OaidMonitor.binderTransact(this.binder, 4, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    OaidMonitor.parcelRecycle(parcel2);
                    OaidMonitor.parcelRecycle(parcel);
                }
            }

            @Override
            public void onPlayComplete(long id) throws RemoteException {
                // Same pattern, sent with code 5, which the manager sends when a track completes.
                Parcel parcel = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    OaidMonitor.writeParcelToken(parcel,
                            "com.zaltatro.android.app.miniapp.engine.player.IMiniAppPlayerCallback");
                    parcel.writeLong(id);
                    OaidMonitor.binderTransact(this.binder, 5, parcel, parcel2, 0);
                    parcel2.readException();
                } finally {
                    OaidMonitor.parcelRecycle(parcel2);
                    OaidMonitor.parcelRecycle(parcel);
                }
            }
        }
    }
}
