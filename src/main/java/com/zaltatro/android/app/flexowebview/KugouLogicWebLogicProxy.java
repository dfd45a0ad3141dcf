package com.zaltatro.android.app.flexowebview;

import android.app.Activity;
import android.content.Intent;

import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.common.webbridge.ShareListener;

/**
 * Stands between a web page fragment and its {@link KugouTingWebLogic}: creates the logic for the
 * page's address, hands it the page's lifecycle and results, and passes the page's JS calls
 * (superCall) on to it.
 */
public class KugouLogicWebLogicProxy {

    private final KugouTingWebLogic webLogic;

    public KugouLogicWebLogicProxy(String url, Activity activity, ShareListener webCallback, DelegateFragment fragment) {
        this.webLogic = new KugouTingWebLogic(url, activity, webCallback, fragment);
    }

    public KugouTingWebLogic getWebLogic() {
        return webLogic;
    }

    public void OnCreate() {
        webLogic.OnCreate();
    }

    public void onResume() {
        webLogic.onActivityResume();
    }

    public void onPageResume() {
        webLogic.onActivityResume();
    }

    public void onFragmentResume() {
        webLogic.onActivityResume();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        webLogic.onActivityResult(requestCode, resultCode, data);
    }

    public String superCall(int cmd, String json) {
        return webLogic.superCall(cmd, json);
    }

    public String superCall(int cmd) {
        return webLogic.superCall(cmd);
    }

    public void onFinish() {
        webLogic.onFinish();
    }

    public void OnDestory() {
        webLogic.OnDestory();
    }
}
