package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that the ktv service receives as a strong binder (buffering end).
 */
public interface OnBufferingEndListener extends IInterface {

    public static abstract class Stub extends Binder implements OnBufferingEndListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnBufferingEndListener";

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
        public static OnBufferingEndListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof OnBufferingEndListener) ? (OnBufferingEndListener) iin : new Proxy(binder);
        }

        private static class Proxy implements OnBufferingEndListener {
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
