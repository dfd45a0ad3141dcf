package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that the ktv service receives as a strong binder (play control protocol).
 */
public interface IPlayControlProtocolListener extends IInterface {

    public static abstract class IPlayControlProtocolListenerStub extends Binder implements IPlayControlProtocolListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IPlayControlProtocolListener";

        public IPlayControlProtocolListenerStub() {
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
        public static IPlayControlProtocolListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof IPlayControlProtocolListener) ? (IPlayControlProtocolListener) iin : new Proxy(binder);
        }

        private static class Proxy implements IPlayControlProtocolListener {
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
