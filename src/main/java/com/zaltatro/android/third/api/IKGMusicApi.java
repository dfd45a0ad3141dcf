/*
 * Stub turns each incoming binder transaction into one of the four calls. onTransact checks the
 * caller's interface token, reads the arguments in the order the caller wrote them (string,
 * bundle, then binder or list), calls the subclass's method and writes the answer; callAsync
 * answers later through its IApiCallback instead.
 */
package com.zaltatro.android.third.api;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/** The music API that KGMusicApiService serves to other apps over its binder. */
public interface IKGMusicApi extends IInterface {
    String DESCRIPTOR = "com.zaltatro.android.third.api.IKGMusicApi";

    Bundle call(String api, Bundle params) throws RemoteException;

    void callAsync(String api, Bundle params, IApiCallback callback) throws RemoteException;

    Bundle registerEventListener(List<String> event, KtvCallback listener) throws RemoteException;

    Bundle unregisterEventListener(List<String> event, KtvCallback listener) throws RemoteException;

    /** The service side: reads each call from the binder's parcel and answers it. */
    abstract class Stub extends Binder implements IKGMusicApi {
        /**
         * Codes run in declaration order from FIRST_CALL_TRANSACTION, so a client must number its
         * calls the same way; FIRST_CALL_TRANSACTION + 2 reaches registerEventListener.
         */
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_callAsync = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerEventListener = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterEventListener = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Codes outside the four, such as the framework's own interface query, are left to
            // Binder's default handling.
            if (code < TRANSACTION_call || code > TRANSACTION_unregisterEventListener) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            Bundle result = null;
            switch (code) {
                case TRANSACTION_call:
                    // The bundle is read with the concrete Stub class's loader so Parcelable
                    // values inside it can be rebuilt.
                    result = call(data.readString(), data.readBundle(getClass().getClassLoader()));
                    break;
                case TRANSACTION_callAsync:
                    callAsync(data.readString(), data.readBundle(getClass().getClassLoader()),
                            IApiCallback.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_registerEventListener:
                    result = registerEventListener(data.createStringArrayList(), KtvCallback.asInterface(data.readStrongBinder()));
                    break;
                // Only unregisterEventListener reaches here, since the range check admits just
                // four codes.
                default:
                    result = unregisterEventListener(data.createStringArrayList(), KtvCallback.asInterface(data.readStrongBinder()));
                    break;
            }
            // A one-way call arrives without a reply parcel; writeNoException goes first so the
            // caller sees success before reading the bundle.
            if (reply != null) {
                reply.writeNoException();
                if (code != TRANSACTION_callAsync) {
                    reply.writeBundle(result);
                }
            }
            return true;
        }
    }
}
