package com.zaltatro.framework.musicfees.feesmgr;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The fees listener as it crosses the playback service's binder (registerListener):
 * a page's listener goes as its binder, and the service side gets it back through the stub,
 * the page's own object in the same process or a proxy of its binder in another.
 */
public interface FeesListener extends IInterface {

    abstract class FeesListenerStub extends Binder implements FeesListener {
        private static final String DESCRIPTOR = "com.zaltatro.framework.musicfees.feesmgr.FeesListener";

        public FeesListenerStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static FeesListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof FeesListener) {
                return (FeesListener) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements FeesListener {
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
