package com.zaltatro.android.app.miniapp.message;

import com.zaltatro.android.app.miniapp.engine.config.AppConfig;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

/** A mini-app's load ended: whether it succeeded, its package's configuration and its route. */
public class AppLoadMessage extends BaseMessage {

    public final boolean success;
    public final AppConfig config;
    public final AppRouteEntity route;

    public AppLoadMessage(boolean success, AppConfig config, AppRouteEntity route) {
        this.success = success;
        this.config = config;
        this.route = route;
    }
}
