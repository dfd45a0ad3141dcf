/*
 * Stores a route in RouteCache unless the route or its pid is null; the three public methods make
 * the same call under different names.
 */
package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;

/**
 * Saves a mini-app's route under its pid, where RouteCache reads it.
 */
public class CacheHelper {

    public static void saveAppRoute(AppRouteEntity entity) {
        if (entity != null && entity.getPid() != null) {
            RouteCache.put(entity);
        }
    }

    public static void saveRoute(AppRouteEntity entity) {
        saveAppRoute(entity);
    }

    public static void saveRouteEntity(AppRouteEntity entity) {
        saveAppRoute(entity);
    }
}
