/*
 * Gives the play control callback a binder identity: a caller extends
 * IPlayControlProtocolListenerStub, and asInterface converts an IBinder into this interface
 * through CallbackBinder with the descriptor, the interface class and a Proxy factory.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (play control protocol).
 */
public interface IPlayControlProtocolListener extends IInterface {

    public static abstract class IPlayControlProtocolListenerStub extends CallbackBinder implements IPlayControlProtocolListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IPlayControlProtocolListener";

        public IPlayControlProtocolListenerStub() {
            super(DESCRIPTOR);
        }

        /**
         * Proxy::new is the factory handed over; the interface declares no methods, so Proxy adds
         * nothing to CallbackBinder.Remote.
         */
        public static IPlayControlProtocolListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, IPlayControlProtocolListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements IPlayControlProtocolListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
