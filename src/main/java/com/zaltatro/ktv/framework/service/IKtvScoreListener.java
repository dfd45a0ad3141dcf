/*
 * Binds the score callback to a descriptor: the abstract Stub is what a caller extends, and
 * asInterface hands CallbackBinder the binder, this descriptor, the interface class and a Proxy
 * factory to get an IKtvScoreListener.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (score).
 */
public interface IKtvScoreListener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements IKtvScoreListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.IKtvScoreListener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static IKtvScoreListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, IKtvScoreListener.class, Proxy::new);
        }

        /**
         * The interface declares no methods, so the proxy only keeps the remote binder.
         */
        private static class Proxy extends CallbackBinder.Remote implements IKtvScoreListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
