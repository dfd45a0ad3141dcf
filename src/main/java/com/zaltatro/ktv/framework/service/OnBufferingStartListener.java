/*
 * Gives the buffering-start callback its binder identity: Stub is the local side a caller extends,
 * and asInterface gets this interface from an IBinder through CallbackBinder with the descriptor,
 * the interface class and Proxy::new.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (buffering start).
 */
public interface OnBufferingStartListener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements OnBufferingStartListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnBufferingStartListener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static OnBufferingStartListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, OnBufferingStartListener.class, Proxy::new);
        }

        /**
         * With no methods declared, the proxy just holds the remote binder.
         */
        private static class Proxy extends CallbackBinder.Remote implements OnBufferingStartListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
