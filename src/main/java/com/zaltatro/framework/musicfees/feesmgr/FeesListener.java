package com.zaltatro.framework.musicfees.feesmgr;

import android.os.IBinder;
import android.os.IInterface;

import com.zaltatro.framework.service.CallbackBinder;

/**
 * The fees listener as it crosses the playback service's binder (registerListener):
 * a page's listener goes as its binder, and the service side gets it back through the stub,
 * the page's own object in the same process or a proxy of its binder in another.
 */
public interface FeesListener extends IInterface {

    abstract class FeesListenerStub extends CallbackBinder implements FeesListener {
        private static final String DESCRIPTOR = "com.zaltatro.framework.musicfees.feesmgr.FeesListener";

        public FeesListenerStub() {
            super(DESCRIPTOR);
        }

        public static FeesListener asInterface(IBinder binder) {
            return asInterface(binder, DESCRIPTOR, FeesListener.class, Proxy::new);
        }

        private static class Proxy extends CallbackBinder.Remote implements FeesListener {
            Proxy(IBinder remote) {
                super(remote);
            }
        }
    }
}
