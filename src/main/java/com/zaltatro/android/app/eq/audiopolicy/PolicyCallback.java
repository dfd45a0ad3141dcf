package com.zaltatro.android.app.eq.audiopolicy;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the playback service hands back a song's audio policy once it
 * is known. Pages pass a PolicyListener; PolicyCallbackStub carries it across the binder.
 */
public interface PolicyCallback extends IInterface {
    String DESCRIPTOR = "com.zaltatro.android.app.eq.audiopolicy.PolicyCallback";
    int TRANSACTION_ON_POLICY_RESULT = IBinder.FIRST_CALL_TRANSACTION;

    /** The policy, or null when the service found none. */
    void onPolicyResult(PolicyEntity policy) throws RemoteException;

    /** What the pages implement: the result of a policy query. */
    interface PolicyListener {
        void onPolicyResult(PolicyEntity policy);
    }

    /** The receiving side of a callback; asInterface gives the service a proxy to it. */
    abstract class PolicyCallbackStub extends Binder implements PolicyCallback {
        public PolicyCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PolicyCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof PolicyCallback) {
                return (PolicyCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_ON_POLICY_RESULT) {
                data.enforceInterface(DESCRIPTOR);
                PolicyEntity policy = data.readInt() != 0 ? PolicyEntity.CREATOR.createFromParcel(data) : null;
                onPolicyResult(policy);
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements PolicyCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void onPolicyResult(PolicyEntity policy) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (policy != null) {
                        data.writeInt(1);
                        policy.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    remote.transact(TRANSACTION_ON_POLICY_RESULT, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
