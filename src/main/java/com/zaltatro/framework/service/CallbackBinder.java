package com.zaltatro.framework.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The stub of a binder callback with no calls of its own (a listener a page hands a service as a
 * strong binder): the page's object is its own binder under the callback's descriptor, and the
 * service side gets it back through asInterface.
 */
public abstract class CallbackBinder extends Binder implements IInterface {
    /** Makes a proxy of the callback's type around a binder of another process. */
    public interface ProxyFactory<T> {
        T create(IBinder remote);
    }

    /** A proxy of a callback in another process: it only hands back that binder. */
    public static class Remote implements IInterface {
        private final IBinder remote;

        protected Remote(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }

    protected CallbackBinder(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * A null binder gives null; a local binder gives its own object; any other binder is
     * wrapped in a proxy.
     */
    protected static <T extends IInterface> T asInterface(IBinder binder, String descriptor, Class<T> type,
            ProxyFactory<T> proxy) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(descriptor);
        return type.isInstance(local) ? type.cast(local) : proxy.create(binder);
    }
}
