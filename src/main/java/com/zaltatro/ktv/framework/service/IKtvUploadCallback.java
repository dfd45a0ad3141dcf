package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that the ktv service receives as a strong binder (upload progress and result).
 */
public interface IKtvUploadCallback extends IInterface {

    public static abstract class IKtvUploadCallbackStub extends Binder implements IKtvUploadCallback {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvUploadCallback";

        public IKtvUploadCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A null binder gives null; a local binder gives its own object; any other binder is
         * wrapped in a Proxy.
         */
        public static IKtvUploadCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IKtvUploadCallback) ? (IKtvUploadCallback) iin : new Proxy(binder);
        }

        private static class Proxy implements IKtvUploadCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
