package com.zaltatro.android.app.miniapp.main.page.inner;

import android.app.Activity;
import android.os.Bundle;

import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;

/**
 * The inner (type 1) mini-app's main page, opened by MiniAppLauncher with the route under
 * "app_route_entity" and the page's path under "extra_app_path": the mini-app's web page (InnerPage)
 * showing the unpacked package's page, or the route's online page when no package stands.
 */
public class InnerMainPage extends InnerPage {

    @Override
    public void onAttach(Activity activity) {
        Bundle args = getArguments();
        if (args != null && args.getString("web_url") == null) {
            AppRouteEntity entity = args.getParcelable("app_route_entity");
            String path = args.getString("extra_app_path");
            String url = MiniAppUtils.buildLocalUrl(this, path, entity);
            if (url == null && entity != null) {
                url = MiniAppUtils.buildRedirectUrl(entity.getRedirectUrl(), path);
            }
            args.putString("web_url", url);
        }
        super.onAttach(activity);
    }
}
