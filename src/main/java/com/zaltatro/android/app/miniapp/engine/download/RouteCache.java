package com.zaltatro.android.app.miniapp.engine.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.common.app.KGCommonApplication;

import java.io.File;

/**
 * The mini-apps' saved routes, one per pid, kept across starts; CacheHelper saves them.
 */
public class RouteCache {

    private static final String PREFS = "miniapp_routes";

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Keeps the route under its pid, replacing the one saved before. */
    public static void put(AppRouteEntity entity) {
        prefs().edit().putString(entity.getPid(), new Gson().toJson(entity)).apply();
    }

    /** The saved route of pid, or null. */
    public static AppRouteEntity get(String pid) {
        String json = pid == null ? null : prefs().getString(pid, null);
        return json == null ? null : new Gson().fromJson(json, AppRouteEntity.class);
    }

    public static AppRouteEntity getRoute(String pid) {
        return get(pid);
    }

    public static AppRouteEntity getRouteEntity(String pid) {
        return get(pid);
    }

    public static void remove(String pid) {
        prefs().edit().remove(pid).apply();
    }

    /** Whether the route's package is unpacked where the route says, with a known version. */
    public static boolean isValid(AppRouteEntity entity) {
        return entity != null && !TextUtils.isEmpty(entity.getVersion())
                && !TextUtils.isEmpty(entity.getAppPath()) && new File(entity.getAppPath()).isDirectory();
    }

    public static boolean isPackageReady(AppRouteEntity entity) {
        return isValid(entity);
    }

    public static boolean hasLocalPackage(AppRouteEntity entity) {
        return isValid(entity);
    }
}
