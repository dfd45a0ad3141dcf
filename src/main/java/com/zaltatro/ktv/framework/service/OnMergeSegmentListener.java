package com.zaltatro.ktv.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder callback that the ktv service receives as a strong binder (merge of one segment).
 */
public interface OnMergeSegmentListener extends IInterface {

    public static abstract class OnMergeSegmentListenerStub extends Binder implements OnMergeSegmentListener {
        private static final String DESCRIPTOR = "com.zaltatro.ktv.framework.service.OnMergeSegmentListener";

        public OnMergeSegmentListenerStub() {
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
        public static OnMergeSegmentListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            return (iin instanceof OnMergeSegmentListener) ? (OnMergeSegmentListener) iin : new Proxy(binder);
        }

        private static class Proxy implements OnMergeSegmentListener {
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
