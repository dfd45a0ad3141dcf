/*
 * Gives the second player-info callback a binder identity: callers extend Stub, and asInterface
 * converts an IBinder into this interface through CallbackBinder with the descriptor, the
 * interface class and a Proxy factory.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (player info, second channel).
 */
public interface OnPlayerInfo2Listener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements OnPlayerInfo2Listener {
        /**
         * Used by both the Stub constructor and asInterface, so the two stay matched.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerInfo2Listener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static OnPlayerInfo2Listener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, OnPlayerInfo2Listener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements OnPlayerInfo2Listener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
