/*
 * Gives the progress callback its binder identity: callers subclass Stub for the local side, and
 * asInterface turns an IBinder into this interface through CallbackBinder, given the descriptor,
 * the interface class and Proxy's constructor.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (progress).
 */
public interface IKtvProgressListener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements IKtvProgressListener {
        /**
         * The same string goes to the superclass and to asInterface, so both ends match.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvProgressListener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IKtvProgressListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, IKtvProgressListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements IKtvProgressListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
