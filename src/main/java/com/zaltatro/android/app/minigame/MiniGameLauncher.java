package com.zaltatro.android.app.minigame;

import android.content.Context;

import com.zaltatro.android.app.miniapp.MiniAppLauncher;
import com.zaltatro.android.app.miniapp.route.GameRouteEntity;
import com.zaltatro.android.app.minigame.entity.AppItem;

/** Opens a mini-game of the game list by its route, with how it is to be played (solo, invite). */
public class MiniGameLauncher {

    /** From the app itself: MiniAppLauncher opens the game page straight away. */
    public static boolean launch(Context context, AppItem item, GameRouteEntity gameRouteEntity) {
        MiniAppLauncher.LaunchParams params = new MiniAppLauncher.LaunchParams(item.label, item.iconUrl, "", "",
                gameRouteEntity, context.getPackageName());
        return MiniAppLauncher.openRoute(item.route, params, context.getPackageName());
    }
}
