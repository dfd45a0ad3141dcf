package com.zaltatro.common.datacollect.view.web;

import android.webkit.JavascriptInterface;

import com.zaltatro.common.datacollect.DataCollector;

/**
 * The object that a web page calls the app through ("external"): a call by number, with or
 * without JSON parameters. Each call is collected; a page's own external answers them.
 */
public abstract class DataCollectWebExternal {

    @JavascriptInterface
    public String superCall(int number) {
        DataCollector.getInstance().track("superCall:" + number);
        return "";
    }

    @JavascriptInterface
    public String superCall(int number, String paramsJson) {
        DataCollector.getInstance().track("superCall:" + number);
        return "";
    }
}
