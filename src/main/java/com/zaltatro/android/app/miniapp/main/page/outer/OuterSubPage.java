package com.zaltatro.android.app.miniapp.main.page.outer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zaltatro.android.app.miniapp.MiniAppManager;

/**
 * Another page of the open mini-app's package ("sub_page_url", its path in the package), pushed
 * over its main page by the page's navigateTo, redirectTo or reLaunch.
 */
public class OuterSubPage extends OuterAbsPage {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return pageDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageDelegate.onViewCreated(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String path = getArguments() == null ? "" : getArguments().getString("sub_page_url", "");
        pageDelegate.showSubPage(getChildFragmentManager(), path);
        webPage = (OuterPage) pageDelegate.getPageControl();
        show(webPage, path);
    }

    /** Loads the page's content into its web page. */
    protected void show(OuterPage page, String path) {
        page.loadMiniApp(MiniAppManager.getInstance().getSession().getRuntimeInfo().getAppId(), path);
    }
}
