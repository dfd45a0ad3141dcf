/*
 * Gives the upload callback a binder identity: IKtvUploadCallbackStub is the side a caller
 * extends, and asInterface wraps an IBinder as this interface through CallbackBinder, using the
 * descriptor, the interface class and Proxy's constructor.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (upload progress and result).
 */
public interface IKtvUploadCallback extends IInterface {

    public static abstract class IKtvUploadCallbackStub extends CallbackBinder implements IKtvUploadCallback {
        /**
         * Passed both to the superclass and to asInterface; the two must stay the same string.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvUploadCallback";

        public IKtvUploadCallbackStub() {
            super(DESCRIPTOR);
        }

        public static IKtvUploadCallback asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, IKtvUploadCallback.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements IKtvUploadCallback {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
