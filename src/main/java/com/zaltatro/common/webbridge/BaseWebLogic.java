package com.zaltatro.common.webbridge;

import android.app.Activity;
import android.content.Context;

import com.zaltatro.android.common.delegate.DelegateFragment;

/**
 * The base of a web page's logic: it holds the page that hosts it (mWebCallback, the target of
 * every script it sends), the page's url, and the activity, fragment and context it runs in.
 */
public abstract class BaseWebLogic {

    protected ShareListener mWebCallback;
    protected String mPageUrl;
    protected Activity mActivity;
    protected DelegateFragment mDelegateFragment;
    protected Context mContext;

    protected BaseWebLogic(ShareListener webCallback) {
        this.mWebCallback = webCallback;
    }
}
