/*
 * Bridge handler for a landscape cashier page, and the type that openLandscapeCashierActivity
 * accepts. It stores the product and coupon ids given to its constructor and returns the non-empty
 * ones to the page as the extra entry of getRuntimeEnvInfo. Its pay and contract calls run only
 * the environment check.
 */
package com.garsavik.aic.common.web;

import android.text.TextUtils;
import android.webkit.WebView;

import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.OrderDataDto;
import com.garsavik.aic.common.web.activity.AppLandscapeBrowserActivity;

import java.util.HashMap;
import java.util.Map;

public class AppLandscapeCashierHandler extends AppLandscapeJsSdkHandler {
    protected String webPid;
    protected String pid;
    protected String couponId;


    /**
     * Overwrites the base class's cateId, secId and itemId, which otherwise keep "0".
     */
    public AppLandscapeCashierHandler(String webPid, String pid, String couponId, String cateId, String secId, String itemId, int source) {
        super();
        this.cateId = cateId;
        this.secId = secId;
        this.itemId = itemId;
        this.webPid = webPid;
        this.pid = pid;
        this.couponId = couponId;
        this.source = source;
    }

    /**
     * cateId, secId and itemId stay at the base default "0".
     */
    public AppLandscapeCashierHandler(String webPid, String pid, String couponId, int source) {
        super();
        this.webPid = webPid;
        this.pid = pid;
        this.couponId = couponId;
        this.source = source;
    }

    @Override
    public void hideBackBtn(WebView webView, String webRequest, boolean isShow, LqJsSdkCallback callback) {
        if (!checkEnv(webView, webRequest, callback)) {
            return;
        }
        AppLandscapeBrowserActivity activity = (AppLandscapeBrowserActivity) webView.getContext();
        activity.setBackVisibility(isShow);
        setEmptyResult(webRequest, callback);
    }

    /**
     * 调用订单支付操作
     */
    @Override
    public void invokeBlhPay(WebView webView, String webRequest, OrderDataDto orderData, final LqJsSdkCallback callback) {
        if (!checkEnv(webView, webRequest, callback)) {
            return;
        }

    }

    @Override
    public void invokeBlhContract(WebView webView, String webRequest, OrderDataDto orderData, LqJsSdkCallback callback) {
        if (!checkEnv(webView, webRequest, callback)) {
            return;
        }
    }

    @Override
    protected Map<String, Object> getExtraInfo() {
        Map<String, Object> data = new HashMap<>();
        // A key appears only for a non-empty value, and webPid goes out under the key wbPid.
        // Example: webPid "", pid "p1", couponId null gives {pid: "p1"}.
        if (!TextUtils.isEmpty(webPid)) {
            data.put("wbPid", webPid);
        }
        if (!TextUtils.isEmpty(pid)) {
            data.put("pid", pid);
        }
        if (!TextUtils.isEmpty(couponId)) {
            data.put("userCouponId", couponId);
        }
        return data;
    }


}
