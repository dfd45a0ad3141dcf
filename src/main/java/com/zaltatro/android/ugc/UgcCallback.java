package com.zaltatro.android.ugc;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * The binder a page hands the playback service to hear of its UGC upload tasks (registerCallback /
 * unregisterCallback); the service keeps it by its binder.
 */
public interface UgcCallback extends IInterface {

    abstract class UgcCallbackStub extends CallbackBinder implements UgcCallback {
        private static final String DESCRIPTOR = "com.zaltatro.android.ugc.UgcCallback";

        public UgcCallbackStub() {
            super(DESCRIPTOR);
        }

        public static UgcCallback asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, UgcCallback.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements UgcCallback {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
