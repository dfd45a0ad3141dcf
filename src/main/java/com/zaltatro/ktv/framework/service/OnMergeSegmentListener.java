/*
 * Gives the per-segment merge callback a binder identity: a caller extends
 * OnMergeSegmentListenerStub, and asInterface turns an IBinder into this interface via
 * CallbackBinder, given the descriptor, the interface class and Proxy's constructor.
 */
package com.zaltatro.ktv.framework.service;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * Binder callback that the ktv service receives as a strong binder (merge of one segment).
 */
public interface OnMergeSegmentListener extends IInterface {

    public static abstract class OnMergeSegmentListenerStub extends CallbackBinder implements OnMergeSegmentListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnMergeSegmentListener";

        public OnMergeSegmentListenerStub() {
            super(DESCRIPTOR);
        }

        public static OnMergeSegmentListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, OnMergeSegmentListener.class, Proxy::new);
        }

        /**
         * The interface has no methods, so this proxy only passes the remote binder to
         * CallbackBinder.Remote.
         */
        private static class Proxy extends CallbackBinder.Remote implements OnMergeSegmentListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
