package com.zaltatro.android.ugc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The binder a page hands the playback service to hear of its UGC upload tasks (registerCallback /
 * unregisterCallback); the service keeps it by its binder.
 */
public interface UgcCallback extends IInterface {

    abstract class UgcCallbackStub extends Binder implements UgcCallback {
        private static final String DESCRIPTOR = "com.zaltatro.android.ugc.UgcCallback";

        public UgcCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static UgcCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof UgcCallback) {
                return (UgcCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements UgcCallback {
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
