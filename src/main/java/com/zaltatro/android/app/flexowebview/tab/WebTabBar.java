package com.zaltatro.android.app.flexowebview.tab;

import android.text.TextUtils;
import android.view.View;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.web.ShareListener;

/**
 * The tab row that a web page with tabs (an album's concert tabs) keeps in the title bar: shown or
 * hidden with the page's content, and the selected tab, whose page is reloaded when asked.
 */
public class WebTabBar {

    private final DelegateFragment fragment;
    private final ShareListener page;
    private boolean visible;
    private int selectedTab = -1;

    public WebTabBar(DelegateFragment fragment, ShareListener page) {
        this.fragment = fragment;
        this.page = page;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (fragment.getTitleDelegate() != null && fragment.getTitleDelegate().getTitleView() != null) {
            fragment.getTitleDelegate().getTitleView().setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void selectTab(int id, boolean reload) {
        selectedTab = id;
        String url = page.getCurrentUrl();
        if (reload && !TextUtils.isEmpty(url)) {
            page.loadUrl(url);
        }
    }

    public int getSelectedTab() {
        return selectedTab;
    }
}
