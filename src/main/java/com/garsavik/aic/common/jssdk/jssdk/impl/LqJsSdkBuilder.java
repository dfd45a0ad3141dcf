/*
 * Factory entry point: Builder() returns a new builder, and buildLqJsSdk creates an LqJsSdkImpl
 * from the given context, WebView and debug flag.
 */
package com.garsavik.aic.common.jssdk.jssdk.impl;

import android.content.Context;
import android.webkit.WebView;

import com.garsavik.aic.common.jssdk.jssdk.LqJsSdk;

public class LqJsSdkBuilder {

    public static LqJsSdkBuilder Builder() {
        return new LqJsSdkBuilder();
    }

    public LqJsSdk buildLqJsSdk(Context context, WebView webView, boolean isDebug) {
        return new LqJsSdkImpl(context, webView, isDebug);
    }
}
