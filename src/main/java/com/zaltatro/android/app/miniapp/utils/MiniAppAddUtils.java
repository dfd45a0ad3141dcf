/*
 * Builds an intent that reopens the given mini-app through MediaActivity, then asks the launcher
 * to pin a shortcut that carries it. Pinning needs API 26 and a launcher that supports it;
 * otherwise the user sees a toast and the method returns false. A true result only means the
 * request was made, not that the user accepted it.
 */
package com.zaltatro.android.app.miniapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.route.AppRouteUtils;
import com.zaltatro.android.child.R;
import com.zaltatro.common.utils.ToastUtils;

/**
 * Adds the open mini-app to the home screen: a shortcut whose intent ("app_route_action") the main
 * screen routes back to the mini-app, with its name, route, game and players.
 */
public class MiniAppAddUtils {

    /** Whether the launcher was asked to pin the shortcut. */
    public static boolean add(Context context, int gameId, int needPlayer, boolean isGame, AppRouteEntity entity) {
        if (context == null || entity == null) {
            return false;
        }
        Intent intent = new Intent(context, MediaActivity.class);
        intent.setAction("app_route_action");
        // Whatever appType the entity has, the shortcut reopens it as a kmah5 web-package route
        // with continuous set to false.
        intent.putExtra("app_route_path", AppRouteUtils.createRoute(entity.getPid(), entity.getAppPath(), false));
        intent.putExtra("app_route_name", entity.getName());
        intent.putExtra("app_route_icon", entity.getIcon());
        intent.putExtra("app_route_desc", entity.getDesc());
        intent.putExtra("app_route_company", entity.getCompany());
        // A mini-app that is not a game stores 0 as its game id.
        intent.putExtra("app_route_game_id", isGame ? gameId : 0);
        intent.putExtra("app_route_players", needPlayer);
        ShortcutManager manager = Build.VERSION.SDK_INT >= 26 ? context.getSystemService(ShortcutManager.class) : null;
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            ToastUtils.show(context, context.getString(R.string.miniapp_add_unsupported));
            return false;
        }
        // The shortcut id depends only on the pid, so pinning the same mini-app again targets the
        // same shortcut. A missing name falls back to the pid as the label, and the icon is a
        // fixed resource rather than the entity's icon.
        ShortcutInfo info = new ShortcutInfo.Builder(context, "miniapp_" + entity.getPid())
                .setShortLabel(entity.getName() == null ? entity.getPid() : entity.getName())
                .setIcon(Icon.createWithResource(context, R.drawable.miniapp_mgr_item_dft_icon_center))
                .setIntent(intent)
                .build();
        return manager.requestPinShortcut(info, null);
    }
}
