/*
 * Serves as the default native side of the page bridge: each method takes a call made by a page in
 * a WebView, identified by a request id, and answers through the given callback. Most calls first
 * pass checkEnv, which sends ERROR and stops when the WebView or its context is gone, and simple
 * acknowledgements go out as SUCCESS with an empty map through setEmptyResult. getRuntimeEnvInfo
 * builds its reply from the protected builder methods, which subclasses override to add their own
 * data. Several bridge methods here run only the environment check or have empty bodies, and the
 * orientation-specific subclasses supply that work.
 */
package com.garsavik.aic.common.web;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.jssdk.browser.LqBrowserMsgHandler;
import com.garsavik.aic.common.jssdk.browser.activity.BrowserActivity;
import com.garsavik.aic.common.jssdk.jssdk.callback.LqJsSdkCallback;
import com.garsavik.aic.common.jssdk.jssdk.impl.LqJsSdkErrorCode;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppInfoDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.AppListDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.LevelDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.OrderDataDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RecordDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.RunTimeDto;
import com.garsavik.aic.common.jssdk.jssdk.impl.dto.ShareDataDto;
import com.garsavik.aic.common.util.BlhTjUtil;
import com.garsavik.aic.common.util.CommonUtil;
import com.garsavik.aic.common.util.RequestParamsUtils;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.common.web.activity.AppLandscapeBrowserActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppBaseJsSdkHandler implements LqBrowserMsgHandler {
    /**
     * Names a page may list in RunTimeDto metrics; getRuntimeEnvInfo uses the same strings as the
     * keys of its reply, except for EXTRA.
     */
    public static final String AI_COURSE = "aicourse";

    /**
     * Requested as "extra" but answered under EXTRA_INFO ("extraInfo"), so a page asking for
     * "extra" must read the "extraInfo" key.
     */
    public static final String EXTRA = "extra";

    public static final String USER_INFO = "user";

    public static final String APP_INFO = "app";

    public static final String ROUTER_INFO = "router";

    public static final String ZHIFU_INFO = "zhifu";

    public static final String EXP = "exp";

    public static final String EXTRA_INFO = "extraInfo";

    public static final String EXP_INFO = "expInfo";

    protected boolean isPay;

    /**
     * These ids default to "0" and source to 0. The cashier handlers' longer constructors
     * overwrite all four, and their shorter constructors set only source.
     */
    protected String cateId = "0";
    protected String secId = "0";
    protected String itemId = "0";
    protected int source = 0;

    public AppBaseJsSdkHandler() {
        isPay = false;
    }

    /**
     * 获取运行环境信息
     *
     * @param requestId 标识符
     * @param callback  回调
     */
    @Override
    public void getRuntimeEnvInfo(WebView webView, String requestId, RunTimeDto runTimeDto, LqJsSdkCallback callback) {
        // When checkEnv fails it has already sent ERROR for this request id, so nothing more is
        // sent.
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
        Context context = webView.getContext();
        Map<String, Object> data = new HashMap<>();
        List<String> metrics = runTimeDto.getMetrics();
        // Each listed name adds one entry. Unknown names are skipped, and a repeated name just
        // replaces its earlier entry. Example: metrics ["app", "extra", "x"] give a reply with the
        // keys "app" and "extraInfo". An empty list still gets SUCCESS with an empty map.
        for (int i = 0; i < metrics.size(); i++) {
            String key = metrics.get(i);
            switch (key) {
                case APP_INFO:
                    data.put(key, getAppInfo(webView, context));
                    break;
                case USER_INFO:
                    data.put(key, getAppUserInfo());
                    break;
                case ZHIFU_INFO:
                    data.put(key, getZhifuInfo(context));
                    break;
                case ROUTER_INFO:
                    // router is always answered with an empty map.
                    data.put(key, new HashMap<>());
                    break;
                case EXTRA:
                    data.put(EXTRA_INFO, getExtraInfo());
                    break;
                case AI_COURSE:
                    data.put(key, getAiCourse());
                    break;
                default:
                    break;
            }
        }
        callback.onResponse(LqJsSdkErrorCode.SUCCESS, requestId, data);
    }


    /**
     * 获取用户信息
     *
     * @param callback 回调
     */
    @Override
    public void getUserInfo(WebView webView, final String requestId, boolean isCancel, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }


    @Override
    public void tongjiUmeng(WebView webView, String requestId, String eventId, String name, LqJsSdkCallback callback) {
        // With no listener registered, nothing is recorded, but the page still gets SUCCESS.
        if (BAicSdk.getUnityRecordListener() != null) {
            BAicSdk.getUnityRecordListener().umStatistics(eventId, name);
        }
        setEmptyResult(requestId, callback);
    }

    @Override
    public void tongjiTa(WebView webView, String requestId, String eventId, Map<String, Object> data, LqJsSdkCallback callback) {
        String cpId = SPUtils.getInstance().getString(Constant.BAIC_CPID);
        // The comparison ignores case, so a stored "BLH" or "Blh" also takes the listener branch;
        // any other stored id goes to BlhTjUtil.tj.
        if (!cpId.equalsIgnoreCase("blh")) {
            BlhTjUtil.tj(eventId, data);
        } else {
            if (BAicSdk.getUnityRecordListener() != null) {
                BAicSdk.getUnityRecordListener().taStatistics(eventId, data);
            }
        }
        setEmptyResult(requestId, callback);
    }

    /**
     * 关闭当前页面
     *
     * @param callback 回调
     */
    @Override
    public void closeWindow(WebView webView, String requestId, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
        BrowserActivity activity = ((BrowserActivity) webView.getContext());
        // The reply is sent before finish(false) is called. The context must be a BrowserActivity,
        // or the cast throws ClassCastException.
        setEmptyResult(requestId, callback);
        activity.finish(false);
    }

    @Override
    public void hideBackBtn(WebView webView, String requestId, boolean isShow, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
        AppLandscapeBrowserActivity activity = (AppLandscapeBrowserActivity) webView.getContext();
        // isShow is passed to setBackVisibility unchanged. The context must be an
        // AppLandscapeBrowserActivity.
        activity.setBackVisibility(isShow);
        setEmptyResult(requestId, callback);
    }

    /**
     * 分享消息到好友
     *
     * @param context 上下文
     * @param url     分享内容
     */
    @Override
    public boolean shareUrlToFriend(Context context, String url) {
        return true;
    }

    /**
     * 分享消息到朋友圈
     *
     * @param context 上下文
     * @param url     分享内容
     */
    @Override
    public boolean shareUrlToPyq(Context context, String url) {
        return true;
    }

    /**
     * 跳转微信小程序
     *
     * @param userName        小程序 username
     * @param miniProgramType 小程序类型
     * @param path            小程序的路径
     */
    @Override
    public void openWxMiniProgram(String userName, int miniProgramType, String path) {
    }

    @Override
    public void checkPermission(WebView webView, String requestId, String permission, LqJsSdkCallback callback) {
        // Here only the environment check runs. The landscape and portrait subclasses call this
        // first and then hand the request to their activity.
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }

    @Override
    public void startRecord(WebView webView, String requestId, RecordDto recordDto, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }

    @Override
    public void stopRecord(WebView webView, String requestId, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }

    @Override
    public void playVoice(WebView webView, String requestId, String localId, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }

    @Override
    public void stopVoice(WebView webView, String requestId, String localId, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }

    @Override
    public void nextLevel(WebView webView, String requestId, LevelDto levelDto, LqJsSdkCallback callback) {
        if (!checkEnv(webView, requestId, callback)) {
            return;
        }
    }


    @Override
    public void onResume() {

    }

    @Override
    public void handleError(String methodInvoked, Throwable e) {
    }

    @Override
    public void destroyed() {
    }

    /**
     * 在系统浏览器打开网页
     */
    @Override
    public void openUrlOnSystemBrowser(Context context, String url) {
        CommonUtil.openBrowser(context, url);
    }


    /**
     * 调用订单支付操作
     */
    @Override
    public void invokeBlhPay(WebView webView, String requestId, OrderDataDto orderData, LqJsSdkCallback callback) {
    }


    @Override
    public void invokeBlhContract(WebView webView, String requestId, OrderDataDto orderData, LqJsSdkCallback callback) {
    }

    @Override
    public void getAppInstallStatus(WebView webView, String requestId, AppListDataDto appListDto, LqJsSdkCallback callback) {
    }

    /**
     * 调用本地app
     */
    @Override
    public void openApp(WebView webView, String requestId, AppInfoDto appInfoDto, LqJsSdkCallback callback) {
    }

    /**
     * 打开深度链接
     */
    @Override
    public void goDeepLink(WebView webView, String requestId, String name, LqJsSdkCallback callback) {
    }

    /**
     * 分享自定义消息
     */
    @Override
    public void shareCustomMsg(WebView webView, String requestId, ShareDataDto shareDataDto, LqJsSdkCallback callback) {
    }

    /**
     * The second argument is the request id that callers pass in, and it is echoed back with ERROR
     * and null data. Returns false when the WebView or its context is null; the caller must then
     * return without responding again.
     */
    protected boolean checkEnv(WebView webView, final String method, LqJsSdkCallback callback) {
        // 检查Webview是否仍关联着Activity
        if (webView == null || webView.getContext() == null) {
            callback.onResponse(LqJsSdkErrorCode.ERROR, method, null);
            return false;
        }
        return true;
    }



    protected Map<String, Object> getAppInfo(WebView webView, Context context) {
        // Starts from the shared request parameters and adds three keys, so a parameter already
        // named isReview, isAndroidOper or ua is overwritten. The map returned by getParams must
        // accept put. isReview and isAndroidOper are always false here.
        Map<String, Object> appInfo = RequestParamsUtils.getParams(context);
        boolean isReview = false;
        appInfo.put("isReview", isReview);
        boolean isCub = false;
        appInfo.put("isAndroidOper", isCub);
        String ua = webView.getSettings().getUserAgentString();
        appInfo.put("ua", ua);
        return appInfo;
    }

    /**
     * Returns an empty map by default; overriding this changes what the "user" entry holds.
     */
    protected Object getAppUserInfo() {
        return new HashMap<>();
    }


    protected Map<String, Object> getZhifuInfo(Context context) {
        // Each call builds fresh lists: zhifuType holds the two fixed type strings in insertion
        // order, and qianyueType is empty.
        Map<String, Object> data = new HashMap<>();
        List<String> zhifuType = new ArrayList<>();
        List<String> qianyueType = new ArrayList<>();
        zhifuType.add("WEBCHAT_QR_CODE");
        zhifuType.add("ALIPAY_APP");
        data.put("zhifuType", zhifuType);
        data.put("qianyueType", qianyueType);
        return data;
    }

    protected Map<String, Object> getAiCourse() {
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> apiVersion = new HashMap<>();
        // Result shape: {cpId: stored id, apiVersion: {aicblhapp: "1.1.1"}}. cpId is read from
        // SPUtils again on each call, so a changed stored id shows up on the next request.
        String cpId = SPUtils.getInstance().getString(Constant.BAIC_CPID);
        data.put("cpId", cpId);
        apiVersion.put("aicblhapp", "1.1.1");
        data.put("apiVersion", apiVersion);
        return data;


    }

    //app 额外信息
    protected Map<String, Object> getExtraInfo() {
        // Empty here; the cashier handlers override this to report their ids.
        return new HashMap<>();
    }

    protected void setEmptyResult(final String methodInvoked, LqJsSdkCallback callback) {
        // Sends a new empty map rather than null, which is how a successful acknowledgement
        // differs from the null data of checkEnv's ERROR. methodInvoked receives the request id.
        Map<String, Object> data = new HashMap<>();
        callback.onResponse(LqJsSdkErrorCode.SUCCESS, methodInvoked, data);
    }

    //支付更新用户信息
    protected void updateUser(Activity activity) {
    }

    //订单结束
    protected void finishOrder(Activity activity, String webRequest, LqJsSdkCallback callback, String
            blhToken, final Map<String, Object> result) {
    }


    //微信二维码支付
    protected void wxQrPay(Activity activity, long amount, String webRequest, JSONObject
            orderOneData, LqJsSdkCallback callback, String blhRequest) {
    }

    //微信支付
    protected void wechatPay(Activity activity, String webRequest, long amount, JSONObject orderOneData,
                             final LqJsSdkCallback callback, String blhRequest) {
    }

    /**
     * This and the payment methods below have empty bodies in this class and do nothing unless a
     * subclass overrides them.
     */
    protected void miPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, LqJsSdkCallback callback, String blhRequest) {

    }

    protected void oppoPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, final LqJsSdkCallback callback, String blhRequest) {

    }

    protected void huaweiPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, LqJsSdkCallback callback, String blhRequest) {
    }

    protected void renewPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, LqJsSdkCallback callback, String blhRequest) {
    }

    protected void vivoPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, LqJsSdkCallback callback, String blhRequest) {

    }

    //支付宝支付
    protected void aliPay(Activity activity, String webRequest, long amount, JSONObject orderOneData, final LqJsSdkCallback callback, String blhRequest) {
    }

}
