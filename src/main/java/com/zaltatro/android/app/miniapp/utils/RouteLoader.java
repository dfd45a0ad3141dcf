package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.android.app.miniapp.engine.download.MiniAppRepository;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;

import rx.Observable;
import rx.functions.Func0;

/** A mini-app's route: the cached one when it is still valid, else the one the server gives (then cached). */
public class RouteLoader {

    public static Observable<AppRouteEntity> loadRoute(final String pid) {
        return Observable.defer(new Func0<Observable<AppRouteEntity>>() {
            @Override
            public Observable<AppRouteEntity> call() {
                AppRouteEntity cached = RouteCache.getRoute(pid);
                if (cached != null && RouteCache.isValid(cached)) {
                    return Observable.just(cached);
                }
                AppRouteEntity loaded = RouteEntityFactory.create(pid, 1, MiniAppRepository.queryAppInfo(pid));
                if (loaded != null) {
                    RouteCache.put(loaded);
                }
                return Observable.just(loaded);
            }
        });
    }
}
