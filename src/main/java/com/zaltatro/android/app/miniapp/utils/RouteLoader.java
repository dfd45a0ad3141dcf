package com.zaltatro.android.app.miniapp.utils;

import com.zaltatro.android.app.miniapp.engine.download.MiniAppRepository;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.RouteEntityFactory;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.crash.util.ZipUtils;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;
import rx.Observable;
import rx.functions.Func0;

/**
 * A web package's route: the cached one when its package is still unpacked, else the one the server
 * gives, its package downloaded and unpacked (then cached); null when the package can't be had.
 */
public class RouteLoader {

    public static Observable<AppRouteEntity> loadRoute(final String pid) {
        return Observable.defer(new Func0<Observable<AppRouteEntity>>() {
            @Override
            public Observable<AppRouteEntity> call() {
                return Observable.just(load(pid));
            }
        });
    }

    /** One download of a package at a time: the pages of one package ask for it together. */
    private static synchronized AppRouteEntity load(String pid) {
        AppRouteEntity cached = RouteCache.getRoute(pid);
        if (cached != null && RouteCache.isValid(cached)) {
            return cached;
        }
        AppRouteEntity loaded = RouteEntityFactory.create(pid, 3, MiniAppRepository.queryAppInfo(pid));
        return loaded != null && download(loaded) ? loaded : null;
    }

    /** Fetches the route's package and unpacks it where the route says, as the package loader does. */
    private static boolean download(AppRouteEntity entity) {
        String zipPath = MiniAppUtils.getZipPath(entity.getPid());
        try {
            Response<ResponseBody> response = MiniAppRepository.getInstance().queryPackageCall(entity.getUrl()).execute();
            if (!response.isSuccessful() || response.body() == null
                    || !NetworkErrorConverter.writeToFile(zipPath, response.body().bytes())) {
                return false;
            }
            FileHelper.deleteDirectory(entity.getAppPath());
            if (ZipUtils.unzip(new File(zipPath), entity.getAppPath())) {
                RouteCache.put(entity);
                return true;
            }
        } catch (IOException e) {
            LogUtil.printException(e);
        } finally {
            FileHelper.delete(zipPath);
        }
        return false;
    }
}
