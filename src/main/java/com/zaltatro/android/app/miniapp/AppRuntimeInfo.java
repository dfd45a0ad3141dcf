package com.zaltatro.android.app.miniapp;

import com.zaltatro.android.app.miniapp.main.process.MiniAppProcessManager2;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

/** The mini-app that runs now, by its route. */
public class AppRuntimeInfo {

    private final AppRouteEntity routeEntity;

    public AppRuntimeInfo(AppRouteEntity routeEntity) {
        this.routeEntity = routeEntity;
    }

    public AppRouteEntity getRouteEntity() {
        return routeEntity;
    }

    /** The running app's card and entry: its route. */
    public AppRouteEntity getAppInfo() {
        return routeEntity;
    }

    public String getAppId() {
        return routeEntity.getPid();
    }

    /** The pages open over the mini-app's main page in the host activity (none without one). */
    public int size() {
        return MiniAppProcessManager2.getInstance().getPageCount();
    }

    /**
     * The game room the mini-app runs in: rooms are made by the mini-games' server, which is not
     * part of this app (it is not rebuilt here), so none.
     */
    public int getRoomId() {
        return 0;
    }
}
