package com.zaltatro.android.app.miniapp;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.android.app.miniapp.engine.config.AppConfig;
import com.zaltatro.android.app.miniapp.message.MiniAppMessage;
import com.zaltatro.common.messenger.Response;
import com.zaltatro.common.messenger.callback.ResponseCallback;

/** The mini-app that runs now: the configuration its package was loaded with (none yet: empty). */
public class MiniAppSession {

    private final AppConfig config = new AppConfig();
    private AppRuntimeInfo currentApp;

    public AppConfig getConfig() {
        return config;
    }

    /** The package mini-app open in the mini-app host activity; null before one opens. */
    public AppRuntimeInfo getCurrentApp() {
        return currentApp;
    }

    public void setCurrentApp(AppRuntimeInfo currentApp) {
        this.currentApp = currentApp;
    }

    /** The mini-app that runs now; before one opens, one with no route (no game, no players). */
    public AppRuntimeInfo getRuntimeInfo() {
        return currentApp != null ? currentApp : new AppRuntimeInfo(null);
    }

    public AppRuntimeInfo getCurrent() {
        return getRuntimeInfo();
    }

    /** Hands callback the runtime's response on the main thread, after what runs there now. */
    public void post(final ResponseCallback<MiniAppMessage, MiniAppMessage> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(new Response<MiniAppMessage, MiniAppMessage>(null, null));
            }
        });
    }
}
