package com.zaltatro.android.app.miniapp.main.hostmgr;

import android.content.Intent;

import com.zaltatro.android.app.miniapp.AppRuntimeInfo;
import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.utils.ToastUtil;

/**
 * The host side of the mini-app process: opens a mini-app in the mini-app host activity (a
 * KMAParentActivity, KMAMainActivity here, which reads its route and its game's entry from these
 * extras); with no activity answering, the user is told so.
 */
public class MiniAppProcessManager {

    /** The action that the mini-app host activities answer in this app. */
    public static final String ACTION_OPEN_MINI_APP = "com.zaltatro.android.action.OPEN_MINI_APP";

    private static final MiniAppProcessManager INSTANCE = new MiniAppProcessManager();

    public static MiniAppProcessManager getInstance() {
        return INSTANCE;
    }

    /** Whether the mini-app of this route is the one open now. */
    public boolean isLaunched(String route) {
        AppRouteEntity current = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity();
        return current != null && route != null && route.equals(current.getUrl());
    }

    /** Opens entity's mini-app over fragment's activity; {@code from} names the entry it came from. */
    public void startPage(AbsFrameworkFragment fragment, AppRouteEntity entity, GameRouteEntity gameEntity, String from) {
        if (fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(ACTION_OPEN_MINI_APP);
        intent.setPackage(fragment.getActivity().getPackageName());
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
            ToastUtil.show(fragment.getActivity(), "当前系统不支持");
            return;
        }
        MiniAppManager.getInstance().getRouteHolder().setCurrentRoute(entity);
        MiniAppManager.getInstance().getSession().setCurrentApp(new AppRuntimeInfo(entity));
        intent.putExtra("app_route_entity", entity);
        intent.putExtra("app_game_route_entity", gameEntity);
        intent.putExtra("from", from);
        fragment.getActivity().startActivity(intent);
    }

    /** Whether a mini-app is open now (the mini-app host runs in this app's process here). */
    public static boolean isAllAlive() {
        return MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity() != null;
    }
}
