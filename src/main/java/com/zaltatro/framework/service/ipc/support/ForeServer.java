package com.zaltatro.framework.service.ipc.support;

import android.content.Context;

/**
 * The fore side's server: the services the UI process offers under "@1:" keys.
 */
public class ForeServer extends ServiceBase {

    public static IpcServer create(Context context) {
        ForeServer server = new ForeServer(context);
        server.start();
        return server;
    }

    private ForeServer(Context context) {
        super(context);
    }

    @Override
    public void stop() {
    }
}
