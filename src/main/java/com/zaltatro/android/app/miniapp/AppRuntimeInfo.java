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
        return routeEntity == null ? null : routeEntity.getPid();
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

    public AppRouteEntity getRoute() {
        return routeEntity;
    }

    /** The mini-game this is (0: a mini-app, not a game). */
    public int getGameId() {
        return routeEntity != null && routeEntity.getGameRouteEntity() != null
                ? routeEntity.getGameRouteEntity().getGameId() : 0;
    }

    /** The players a room game waits for (0: a game one plays alone). */
    public int getNeedPlayers() {
        return routeEntity != null && routeEntity.getGameRouteEntity() != null
                ? routeEntity.getGameRouteEntity().getPlayers() : 0;
    }

    public boolean isGame() {
        return routeEntity != null && routeEntity.isGame();
    }
}
