package com.zaltatro.framework.service.ipc.support;

import android.content.Context;

/**
 * Base of the fore and support servers: start publishes the side's services in ServiceLocator,
 * stop takes them down again, and release (from AppBootstrap) stops it.
 */
public abstract class ServiceBase implements IpcServer {

    protected final Context context;

    protected ServiceBase(Context context) {
        this.context = context;
    }

    public void start() {
    }

    public abstract void stop();

    @Override
    public void release() {
        stop();
    }
}
