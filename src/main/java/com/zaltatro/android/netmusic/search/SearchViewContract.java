/*
 * Methods a search page exposes: its container, empty view and web view, its delegate fragment,
 * error display and loading state.
 */
package com.zaltatro.android.netmusic.search;

import android.view.View;
import android.webkit.WebView;

import com.zaltatro.android.common.delegate.DelegateFragment;

public interface SearchViewContract {
    View getContainerView();

    DelegateFragment getDelegateFragment();

    WebView getWebView();

    View getEmptyView();

    void showError(String paramString);

    boolean isLoading();

}
