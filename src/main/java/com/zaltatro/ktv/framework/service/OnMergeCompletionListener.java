/*
 * Gives the merge-completion callback a binder identity: callers extend Stub, and asInterface
 * turns an IBinder into this interface via CallbackBinder, passing the descriptor, the interface
 * class and Proxy's constructor.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (merge completion).
 */
public interface OnMergeCompletionListener extends IInterface {

    public static abstract class Stub extends CallbackBinder implements OnMergeCompletionListener {
        /**
         * The Stub constructor and asInterface both use this string, so the local and wrapped
         * sides carry the same name.
         */
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnMergeCompletionListener";

        public Stub() {
            super(DESCRIPTOR);
        }

        public static OnMergeCompletionListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, OnMergeCompletionListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements OnMergeCompletionListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
