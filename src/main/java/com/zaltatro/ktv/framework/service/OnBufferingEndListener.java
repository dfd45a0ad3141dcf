/*
 * Gives the buffering-end callback a binder identity: callers extend Stub, and asInterface turns
 * an IBinder into this interface through CallbackBinder, given the descriptor, the interface class
 * and Proxy's constructor.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (buffering end).
 */
public interface OnBufferingEndListener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements OnBufferingEndListener {
        /**
         * Shared by the Stub constructor and asInterface; changing it on one side only would leave
         * them mismatched.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnBufferingEndListener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static OnBufferingEndListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, OnBufferingEndListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements OnBufferingEndListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
