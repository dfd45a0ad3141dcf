package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that the ktv service receives as a strong binder (player info, second channel).
 */
public interface OnPlayerInfo2Listener extends IInterface {

    public static abstract class Stub extends Binder implements OnPlayerInfo2Listener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnPlayerInfo2Listener";

        public Stub() {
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
        public static OnPlayerInfo2Listener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof OnPlayerInfo2Listener) ? (OnPlayerInfo2Listener) iin : new Proxy(binder);
        }

        private static class Proxy implements OnPlayerInfo2Listener {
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
