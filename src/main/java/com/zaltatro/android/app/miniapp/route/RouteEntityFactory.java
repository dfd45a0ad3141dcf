package com.zaltatro.android.app.miniapp.route;

import com.zaltatro.android.app.miniapp.MiniAppLauncher;
import com.zaltatro.android.app.miniapp.engine.download.MiniAppResultEntity;
import com.zaltatro.android.app.miniapp.engine.download.QueryResultEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;

/**
 * Builds a mini-app's route from what the package service answered about it.
 */
public class RouteEntityFactory {

    /** The route of pid's current package, or null when the answer holds none. */
    public static AppRouteEntity create(String pid, int appType, QueryResultEntity result) {
        if (result == null || result.getData() == null || result.getData().getInfo() == null) {
            return null;
        }
        QueryResultEntity.DataBean data = result.getData();
        AppRouteEntity entity = new AppRouteEntity();
        entity.setPid(pid);
        entity.setAppType(appType);
        entity.setGame(false);
        entity.setVersion(data.getInfo().getVersion());
        entity.setUrl(data.getInfo().getUrl());
        entity.setAppPath(MiniAppUtils.getAppRootPath(false, pid));
        QueryResultEntity.DataBean.MiniProgram program = data.getMiniProgram();
        if (program != null) {
            entity.setName(program.getName());
            entity.setDesc(program.getDesc());
            entity.setIcon(program.getIcon());
            entity.setMiniAppType(String.valueOf(program.getType()));
            entity.setMiniAppOfficial(String.valueOf(program.getOfficial()));
        }
        return entity;
    }

    /** The route of pid from the mini-app platform's card of it, or null when the answer holds none. */
    public static AppRouteEntity fromMiniAppResult(String pid, int appType, MiniAppResultEntity result) {
        if (result == null || result.getData() == null || result.getData().getMiniProgram() == null) {
            return null;
        }
        MiniAppResultEntity.DataBean.MiniProgramBean program = result.getData().getMiniProgram();
        AppRouteEntity entity = new AppRouteEntity();
        entity.setPid(pid);
        entity.setAppType(appType);
        entity.setAppPath(MiniAppUtils.getAppRootPath(false, pid));
        entity.setName(program.getName());
        entity.setDesc(program.getDesc());
        entity.setIcon(program.getIcon());
        entity.setMiniAppType(String.valueOf(program.getType()));
        entity.setMiniAppOfficial(String.valueOf(program.getOfficial()));
        return entity;
    }

    /** Opens the mini-app that a desktop shortcut's link (kmain://, kmah5://, kmaout://) names, over the top page. */
    public static void routeByUrl(String url) {
        if (url != null) {
            MiniAppLauncher.openPage(url);
        }
    }

    /** Opens the mini-app page that an in-app shortcut names (its route). */
    public static void routeShortcut(android.app.Activity activity, MiniAppShortCutEntity entity) {
        if (entity != null) {
            routeByUrl(entity.getRoute());
        }
    }
}
