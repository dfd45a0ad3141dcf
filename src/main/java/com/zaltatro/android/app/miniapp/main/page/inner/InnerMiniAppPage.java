package com.zaltatro.android.app.miniapp.main.page.inner;

import android.os.Bundle;

import com.zaltatro.android.app.miniapp.MiniAppManager;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;

/**
 * Another page of an inner mini-app ("sub_page_url", its path; "sub_page_title"), opened over the
 * app's pages by its script's navigateTo: the unpacked package's page, or the route's online one.
 */
public class InnerMiniAppPage extends InnerAbsPage {

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String path = args.getString("sub_page_url", "");
        AppRouteEntity entity = MiniAppManager.getInstance().getRouteHolder().getCurrentRoute().getEntity();
        String url = MiniAppUtils.buildLocalUrl(this, path, entity);
        if (url == null && entity != null) {
            url = MiniAppUtils.buildRedirectUrl(entity.getRedirectUrl(), path);
        }
        pageDelegate.showSubPage(getChildFragmentManager(), url == null ? path : url);
        pageDelegate.titleDelegate.setTitle(args.getString("sub_page_title"));
    }
}
