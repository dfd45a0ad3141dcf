package com.zaltatro.android.app.miniapp.main.page.h5pkg;

import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

/**
 * Posted when a mini-app's package was updated in the background (a pushed update): the H5 main
 * page takes the new route and tells the page that its update is ready.
 */
public class RouteChangeEvent {

    public final AppRouteEntity routeEntity;

    public RouteChangeEvent(AppRouteEntity routeEntity) {
        this.routeEntity = routeEntity;
    }
}
