package com.zaltatro.android.app.miniapp.engine.entity;

import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

/** A request to load a mini-app: the route it is opened with. */
public class AppQueryEntity {

    public final AppRouteEntity appRouteEntity;

    public AppQueryEntity(AppRouteEntity appRouteEntity) {
        this.appRouteEntity = appRouteEntity;
    }
}
