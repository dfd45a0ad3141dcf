package com.zaltatro.android.app.miniapp.main.page.inner;

import android.os.Bundle;
import android.view.View;

import com.zaltatro.android.app.miniapp.main.page.delegate.AbsPageDelegate;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;

/**
 * The inner (type 1) mini-app's main page, opened by MiniAppLauncher with the route under
 * "app_route_entity" and the page's path under "extra_app_path". Its delegate hosts an InnerPage
 * (the web view) in the page's container and shows the unpacked package's page there, or the
 * route's online page when no package stands.
 */
public class InnerMainPage extends InnerAbsPage {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        AppRouteEntity entity = args.getParcelable(AbsPageDelegate.EXTRA_ROUTE_ENTITY);
        String path = args.getString(AbsPageDelegate.EXTRA_APP_PATH);
        String url = MiniAppUtils.buildLocalUrl(this, path, entity);
        if (url == null) {
            url = MiniAppUtils.buildRedirectUrl(entity.getRedirectUrl(), path);
        }
        pageDelegate.showSubPage(getChildFragmentManager(), url);
    }
}
