package com.zaltatro.android.ugc.wusing;

import com.zaltatro.android.app.flexowebview.AbsBaseFlexoWebFragment;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;

/** The web page host of the dance-video pages: a web page that knows whether its page has loaded. */
public class WuSingCmmFragment extends KGFelxoWebFragment {

    /** Whether the web page has finished loading, so that it can answer the page's keys. */
    public boolean isPageReady() {
        return mWebView != null && mWebView.getWebChromeClient() instanceof AbsBaseFlexoWebFragment.FlexoWebChromeClient
                && ((AbsBaseFlexoWebFragment.FlexoWebChromeClient) mWebView.getWebChromeClient()).isLoadFinish;
    }
}
