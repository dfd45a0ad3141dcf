/*
 * Static entry point that an Android host app uses to set up networking, lifecycle monitoring and
 * stored user identity, and then to query course data and open course items. init must run first:
 * it calls preInit to set up Utils, ScreenAdapter, AppMonitor and the OkBlh HTTP client, then
 * saves the passed ids through SPUtils, which later calls read back. The stored cpId picks one of
 * two modes. When it equals "blh" (ignoring case), the user id is also kept under BAIC_USER_ID and
 * no BlhTjUtil events are sent. Otherwise updateUser keeps it under BAIC_USER_CP_ID, and login,
 * payment and session events go to BlhTjUtil. Query methods build a controller with the stored
 * context, and report bad arguments or a missing user through the callback or the global listener.
 */
package com.garsavik.aic.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.garsavik.aic.common.base.AppMonitor;
import com.garsavik.aic.common.bean.ItemsBean;
import com.garsavik.aic.common.constant.Constant;
import com.garsavik.aic.common.controller.CoinCountController;
import com.garsavik.aic.common.controller.ItemListController;
import com.garsavik.aic.common.controller.MedalListController;
import com.garsavik.aic.common.controller.SectionAndUnitListController;
import com.garsavik.aic.common.controller.UserProgressController;
import com.garsavik.aic.common.impl.callback.CoinCountCallback;
import com.garsavik.aic.common.impl.callback.ItemListCallback;
import com.garsavik.aic.common.impl.callback.MedalCallback;
import com.garsavik.aic.common.impl.callback.SecListCallback;
import com.garsavik.aic.common.impl.callback.SecProgressCallback;
import com.garsavik.aic.common.impl.callback.UnitListCallback;
import com.garsavik.aic.common.impl.callback.UnitProgressCallback;
import com.garsavik.aic.common.impl.callback.UserProgressCallback;
import com.garsavik.aic.common.impl.listener.GlobalListener;
import com.garsavik.aic.common.impl.listener.UserDataListener;
import com.garsavik.aic.common.listener.UnityRecordListener;
import com.garsavik.aic.common.listener.callback.LoginCallBack;
import com.garsavik.aic.common.listener.callback.PayCallBack;
import com.garsavik.aic.common.request.okblh.OkBlh;
import com.garsavik.aic.common.request.okblh.interceptor.HttpLoggingInterceptor;
import com.garsavik.aic.common.screen.ScreenAdapter;
import com.garsavik.aic.common.util.BlhTjUtil;
import com.garsavik.aic.common.util.foundation.Logger;
import com.garsavik.aic.common.util.foundation.SPUtils;
import com.garsavik.aic.common.util.foundation.Utils;
import com.garsavik.aic.common.web.AppGlobalBrowserUtils;

import okhttp3.OkHttpClient;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

/**
 * Sdk中心入口
 */

public class BAicSdk {

    /**
     * Set by setGlobalListener and read by goPayActivity, openItem and the progress and coin
     * methods. Each of them checks it for null first, so with no listener set, purchase and
     * invalid-user notices are simply dropped.
     */
    protected static GlobalListener mGlobalListener;       //全局监听
    protected static UnityRecordListener mUnityRecordListener;
    /**
     * Each of these callback and listener fields holds only the last value given to its setter;
     * addPayCallback and addLoginCallback replace the held callback rather than adding to a list.
     */
    protected static PayCallBack mPayCallBack;             //支付回调监听
    protected static LoginCallBack mLoginCallBack;
    protected static UserDataListener userDataListener;
    /**
     * Holds the Application from init; together with sContext it marks whether init has already
     * stored an app.
     */
    private static Application sApp;
    /**
     * Kept so that unRegisterAppMonitorCallback can remove the same instance that preInit
     * registered.
     */
    private static AppMonitor.Callback callback;
    private static String mLoginActivityPath = "";        //登录页的路径
    private static String mPayActivityPath = "";          //支付页的路径
    /**
     * Plain flag written by setPlayShow and returned by getPlayShow; no other method in this class
     * reads it.
     */
    private static boolean isPlayShow = false;
    /**
     * Holds the application context, not an Activity; every controller built by the query methods
     * receives this value.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;

    /**
     * Throwing here keeps the class usable only through its static members.
     */
    private BAicSdk() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Checks app and cpId, runs preInit, then writes each non-empty argument to SPUtils. An empty
     * userCpId, token or oaid leaves any value stored earlier in place. Any exception in the body
     * is caught and dropped, so a failing step ends init without telling the caller.
     */
    public static void init(Application app, String cpId, String userCpId, String token, String channel, String oaid) {
        try {
            if (app == null) {
                Log.e("BAicSdk", "context is null.");
                return;
            }
            // An empty cpId stops init before preInit, so no HTTP client, lifecycle callback or
            // stored ids are set up, and a short toast reports the failure.
            if (TextUtils.isEmpty(cpId)) {
                Log.e("BAicSdk", "cpId is null.");
                Toast.makeText(app, "sdk 初始化失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // preInit runs before any storage step, so the client and lifecycle callback are in
            // place even if a later step throws and is swallowed.
            preInit(app);

            if (!TextUtils.isEmpty(cpId)) {
                SPUtils.getInstance().put(Constant.BAIC_CPID, cpId);
                SPUtils.getInstance().put(Constant.BAIC_CHANNEL, "kgse");
                // The comparison ignores case, so "BLH" also skips tjInit.
                if (!cpId.equalsIgnoreCase("blh")) {
                    tjInit(app, SPUtils.getInstance().getString(Constant.BAIC_CHANNEL), oaid);
                }
            }
            if (!TextUtils.isEmpty(userCpId)) {
                // The check reads back the cpId stored just above. In "blh" mode the id goes under
                // both BAIC_USER_ID and BAIC_USER_CP_ID; in the other mode it goes only under
                // BAIC_USER_CP_ID.
                if (!TextUtils.isEmpty(Constant.BAIC_CPID) && SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
                    SPUtils.getInstance().put(Constant.BAIC_USER_ID, userCpId);
                }

                SPUtils.getInstance().put(Constant.BAIC_USER_CP_ID, userCpId);
            }
            if (!TextUtils.isEmpty(token)) {
                SPUtils.getInstance().put(Constant.BAIC_USER_TOKEN, token);
            }
            if (!TextUtils.isEmpty(channel)) {
                SPUtils.getInstance().put(Constant.BAIC_CHANNEL, "kgse");
            }
            if (!TextUtils.isEmpty(oaid)) {
                SPUtils.getInstance().put(Constant.BAIC_OAID, oaid);
            }

            // The first call stores the app and its application context. A later call with the
            // same app returns here. A different app replaces sApp, but sContext keeps the context
            // taken on the first call.
            if (sApp == null) {
                sApp = app;
                sContext = sApp.getApplicationContext();
            } else {
                if (sApp.equals(app)) return;
                sApp = app;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Only forwards to BlhTjUtil.init; init calls it only when cpId is not "blh".
     */
    private static void tjInit(Application application, String channel, String oaid) {
        BlhTjUtil.init(application, channel, oaid);
    }

    /**
     * Swaps the course page, report page and data host between the sandbox and production values.
     * Each page template has five %s slots, filled in order with cateId, secId, unitId, itemId and
     * a one-letter r value. openItem formats the template when it is called, so a change here
     * applies to the next item opened.
     */
    public static void setHost(boolean isSandBox) {
        if (isSandBox) {
            Constant.WEB_AI_COURSE_URL = "https://static.sdk-vendor.example/sandbox/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s&z_apienv=sandbox#/entrance";
            Constant.DATA_HOST = "http://sandbox.sdk-vendor.example:8668";
            Constant.WEB_AI_COURSE_REPORT_URL = "https://static.sdk-vendor.example/sandbox/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s&z_apienv=sandbox#/studyReport";
        } else {
            Constant.WEB_AI_COURSE_URL = "https://static.sdk-vendor.example/uc/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s#/entrance";
            Constant.DATA_HOST = "https://api.sdk-vendor.example";
            Constant.WEB_AI_COURSE_REPORT_URL = "https://static.sdk-vendor.example/uc/aicourse/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s&r=%s#/studyReport";
        }
    }

    /**
     * Sets up shared services and the lifecycle callback. init calls it on each valid call, so a
     * second init registers a further callback object and replaces the reference held in callback.
     */
    private static void preInit(Application app) {
        Utils.init(app);
        ScreenAdapter.setup(app);
        AppMonitor.get().initialize(app.getApplicationContext());
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor("OkBlh");
        // BODY level passes whole request and response bodies to the logging interceptor tagged
        // "OkBlh".
        httpLoggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.BODY);
        httpLoggingInterceptor.setColorLevel(Level.INFO);
        clientBuilder.addInterceptor(httpLoggingInterceptor);
        // Read, write and connect timeouts are each 20000 ms, which is 20 seconds.
        clientBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);
        clientBuilder.writeTimeout(20000L, TimeUnit.MILLISECONDS);
        clientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        // The client built above is handed to the OkBlh singleton together with the app and a
        // retry count of 0.
        OkBlh.getInstance().init(app).setOkHttpClient(clientBuilder.build()).setRetryCount(0);
        callback = new AppMonitor.Callback() {
            @Override
            public void onSdkForeground() {
                Logger.d("AppMonitor", "SDK 在前台");
                // Session tracking runs only outside "blh" mode, which matches the other BlhTjUtil
                // calls in this class.
                if (!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
                    // Seconds, so that it can be compared with the background time, which is
                    // stored in milliseconds and divided by 1000 below.
                    long now = System.currentTimeMillis() / 1000;

                    long lastBackgroundSec = 0;
                    // A stored 0 means no background time is pending, either because none was
                    // recorded or because the last one was already closed below.
                    if (SPUtils.getInstance().getLong("baic_sdk_background_time", 0L) != 0) {
                        lastBackgroundSec = SPUtils.getInstance().getLong("baic_sdk_background_time", 0L) / 1000;
                    }
                    // 在后台超过30秒视为一次新的会话
                    if (lastBackgroundSec != 0 && (now - lastBackgroundSec) > 30) {
                        // Worked example: background stored at 1,000,000 ms gives 1000 s. A return
                        // at 1045 s is 45 s later, which is more than 30, so an end event dated
                        // 1000 s is sent and a new start follows. A return at 1020 s sends
                        // nothing.
                        BlhTjUtil.end("ta_app_end", new JSONObject(), new Date(lastBackgroundSec * 1000L));
                        // Clearing to 0 before the start event means a second foreground call
                        // cannot close the same background period again.
                        SPUtils.getInstance().put("baic_sdk_background_time", 0L);
                        BlhTjUtil.start("ta_app_start");
                    }
                }
            }

            @Override
            public void onSdkBackground() {
                Logger.d("AppMonitor", "SDK 在后台");
                // Stored in milliseconds on every background move; the next onSdkForeground reads
                // it to decide on a new session.
                SPUtils.getInstance().put("baic_sdk_background_time", System.currentTimeMillis());
            }

            @Override
            public void onSdkUIDestroyed() {
                Logger.d("AppMonitor", "SDK销毁");
            }
        };
        AppMonitor.get().register(callback);
    }

    /**
     * Returns the context stored by init and throws NullPointerException when init has not stored
     * one yet.
     */
    public static Context getContext() {
        if (sContext != null) return sContext;
        throw new NullPointerException("reflect failed.");
    }


    /**
     * Does nothing when preInit has never run, because callback is then still null.
     */
    public static void unRegisterAppMonitorCallback() {
        if (callback != null) {
            AppMonitor.get().unRegister(callback);
        }
    }

    public static void setGlobalListener(GlobalListener globalListener) {
        mGlobalListener = globalListener;
    }

    public static void setUserDataListener(UserDataListener globalListener) {
        userDataListener = globalListener;
    }

    public static GlobalListener getGlobalListener() {
        return mGlobalListener;
    }

    public static void setUnityRecordListener(UnityRecordListener globalListener) {
        mUnityRecordListener = globalListener;
    }

    public static UnityRecordListener getUnityRecordListener() {
        return mUnityRecordListener;
    }

    public static UserDataListener getUserDataListener() {
        return userDataListener;
    }


    /**
     * Replaces any earlier callback; only one pay callback is held at a time.
     */
    public static void addPayCallback(PayCallBack payCallBack) {
        mPayCallBack = payCallBack;
    }

    public static PayCallBack getPayCallback() {
        return mPayCallBack;
    }


    public static void addLoginCallback(LoginCallBack lovCallBack) {
        mLoginCallBack = lovCallBack;
    }

    public static LoginCallBack getLoginCallback() {
        return mLoginCallBack;
    }

    /**
     * @apiNote 更新用戶信息
     * @param userId cp用户id
     * @param token  cp用户token
     */
    public static void updateUser(String userId, String token) {
        // A non-empty userId is stored under BAIC_USER_CP_ID and reported through BlhTjUtil.login
        // outside "blh" mode, or stored under BAIC_USER_ID in "blh" mode. An empty userId clears
        // the same key, and outside "blh" mode it also calls BlhTjUtil.logout.
        if (!TextUtils.isEmpty(userId)) {
            if (!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
                SPUtils.getInstance().put(Constant.BAIC_USER_CP_ID, userId);
                BlhTjUtil.login(userId);
            } else {
                SPUtils.getInstance().put(Constant.BAIC_USER_ID, userId);
            }
        } else {
            if (!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
                SPUtils.getInstance().put(Constant.BAIC_USER_CP_ID, "");
                BlhTjUtil.logout();
            } else {
                SPUtils.getInstance().put(Constant.BAIC_USER_ID, "");
            }
        }

        // An empty token is saved as "" rather than skipped, so a call with empty values clears
        // the stored token as well as the id.
        if (!TextUtils.isEmpty(token)) {
            SPUtils.getInstance().put(Constant.BAIC_USER_TOKEN, token);
        } else {
            SPUtils.getInstance().put(Constant.BAIC_USER_TOKEN, "");
        }
    }

    public static boolean isLogin() {
        // Constant.BAIC_CPID is the storage key, so this reads the stored cpId. Outside "blh" mode
        // a non-empty cp user id counts as logged in; in "blh" mode a non-empty BAIC_USER_ID does.
        if (TextUtils.isEmpty(Constant.BAIC_CPID) || !SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
            return !TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_CP_ID));
        } else {
            return !TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID));
        }
    }

    public static void setLoginActivityPath(String loginActivityPath) {
        mLoginActivityPath = loginActivityPath;
    }

    public static String getLoginActivityPath() {
        return mLoginActivityPath;
    }

    public static void setPayActivityPath(String payActivityPath) {
        mPayActivityPath = payActivityPath;
    }

    public static String getPayActivityPath() {
        return mPayActivityPath;
    }

    /**
     * Sends the bsdk_payend event with succ=1 and the order fields, only outside "blh" mode.
     * buyFail sends the same event name and fields with succ=0.
     */
    public static void buySuccess(String cateId, String pid, long price, String orderId) {
        if (!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
            Map<String, Object> params = new HashMap<>();
            params.put("succ", 1);
            params.put("cate_id", cateId);
            params.put("pid", pid);
            params.put("price", price);
            params.put("orderId", orderId);
            BlhTjUtil.tj("bsdk_payend", params);
        }
    }

    public static void buyFail(String cateId, String pid, long price, String orderId) {
        if (!SPUtils.getInstance().getString(Constant.BAIC_CPID).equalsIgnoreCase("blh")) {
            Map<String, Object> params = new HashMap<>();
            params.put("succ", 0);
            params.put("cate_id", cateId);
            params.put("pid", pid);
            params.put("price", price);
            params.put("orderId", orderId);
            BlhTjUtil.tj("bsdk_payend", params);
        }
    }

    /**
     * Needs a global listener and non-empty cateId, pid and pname; price is passed through
     * unchecked. With no listener, bad arguments produce no failure notice at all.
     */
    public static void goPayActivity(Activity activity, String cateId, String pid, String pname, long price) {
        if (mGlobalListener == null || TextUtils.isEmpty(cateId) || TextUtils.isEmpty(pid) || TextUtils.isEmpty(pname)) {
            if (mGlobalListener != null)
                mGlobalListener.onFailed(100001, "获取数据的传参错误");
        } else {
            mGlobalListener.needBuyProduct(activity, cateId, pid, pname, price);
        }
    }

    /**
     * @param cateId         类目ID
     * @param secListCallback 监听回调
     * @apiNote 获取课程目录
     */
    public static void getSecListByCate(String cateId, SecListCallback secListCallback) {
        // The controller is built with sContext before the argument check, so it holds null if
        // init never stored a context. Bad arguments are reported right away through onFailed with
        // code 100001.
        SectionAndUnitListController controller = new SectionAndUnitListController(sContext, secListCallback);
        if (!TextUtils.isEmpty(cateId)) {
            controller.loadSectionByCateId(cateId);
        } else {
            secListCallback.onFailed(100001, "获取数据的传参错误");
        }
    }

    /**
     * @param cateId             类目ID
     * @param secId              课程ID
     * @param sectionListCallback 监听回调
     * @apiNote 获取单元列表
     */
    public static void getUnitListBySec(String cateId, String secId, UnitListCallback sectionListCallback) {
        // Same pattern as getSecListByCate: both cateId and secId must be non-empty, otherwise
        // onFailed gets 100001.
        SectionAndUnitListController controller = new SectionAndUnitListController(sContext, sectionListCallback);
        if (!TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(secId)) {
            controller.loadUnitBySecId(cateId, secId);
        } else {
            sectionListCallback.onFailed(100001, "获取数据的传参错误");
        }
    }

    /**
     * @param cateId             类目ID
     * @param secId              课程ID
     * @param sectionListCallback 监听回调
     * @apiNote 获取带用户数据的单元列表
     */
    public static void getUnitListWithUserDataBySec(String cateId, String secId, UnitListCallback sectionListCallback) {
        // Differs from getUnitListBySec only in calling loadUnitWithUserBySecId, the variant for
        // unit lists with user data.
        SectionAndUnitListController controller = new SectionAndUnitListController(sContext, sectionListCallback);
        if (!TextUtils.isEmpty(cateId) && !TextUtils.isEmpty(secId)) {
            controller.loadUnitWithUserBySecId(cateId, secId);
        } else {
            sectionListCallback.onFailed(100001, "获取数据的传参错误");
        }
    }

    /**
     * @param cateId       类目ID
     * @param secId        课程ID
     * @param unitId       单元ID
     * @param itemListCallback 监听回调
     * @apiNote 根据单元获取条目列表
     */
    public static void getItemListByUnit(String cateId, String secId, String unitId, ItemListCallback itemListCallback) {
        // All three ids must be non-empty; any empty one sends 100001 to the callback and skips
        // the load.
        ItemListController controller = new ItemListController(sContext, itemListCallback);
        if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(secId) || TextUtils.isEmpty(unitId)) {
            itemListCallback.onFailed(100001, "获取数据的传参错误");
        } else {
            controller.loadItemByUnitId(cateId, secId, unitId);
        }
    }

    /**
     * @param cateId            类目ID
     * @param secId             课程ID
     * @param unitId            单元ID
     * @param itemListCallback   监听回调
     * @apiNote 根据单元获取带用户数据的条目列表
     */
    public static void getItemListWithUserDataByUnit(String cateId, String secId, String unitId, ItemListCallback itemListCallback) {
        ItemListController controller = new ItemListController(sContext, itemListCallback);
        if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(secId) || TextUtils.isEmpty(unitId)) {
            itemListCallback.onFailed(100001, "获取数据的传参错误");
        } else {
            controller.loadItemWithUserByUnitId(cateId, secId, unitId);
        }
    }

    /**
     * 获取勋章的详情
     *
     * @param cateId       类目的id
     * @param medalType    类型
     * @param iMedalListener 监听回调
     */
    public static void getMedalList(String cateId, String medalType, MedalCallback iMedalListener) {
        // Both cateId and medalType must be non-empty before the controller loads medals.
        MedalListController controller = new MedalListController(sContext, iMedalListener);
        if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(medalType)) {
            iMedalListener.onFailed(100001, "获取数据的传参错误");
        } else {
            controller.loadMedalByCateId(cateId, medalType);
        }
    }

    /**
     * 获取用户的金币数量
     *
     * @param coinCountCallback 回调监听
     */
    public static void getCoinCount(CoinCountCallback coinCountCallback) {
        // Loads only when BAIC_USER_ID is set. In this class that key is written only in "blh"
        // mode. With no user id the callback is never called; only the global listener, if set,
        // gets invalidUser.
        CoinCountController controller = new CoinCountController(sContext, coinCountCallback);
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID)))
            controller.loadCoinByUserId();
        else {
            if (mGlobalListener != null) {
                mGlobalListener.invalidUser(sContext, false);
            }
        }
    }

    /**
     * Returns false when a check stops the open, and true once the item reaches the type dispatch
     * below. Types other than 1, 3, 4, 6 and 8 return true without opening anything.
     */
    public static boolean openItem(Activity activity, ItemsBean data, int position, String source) {
        if (activity == null) {
            Log.e("BAicSdk", "参数不正确");
            return false;
        }
        if (data == null || data.getItems() == null) {
            return false;
        }

        // Upper bound only: with 5 items, positions 0 to 4 pass and position 5 returns false.
        if (position > data.getItems().size() - 1) return false;

        // No cp user id and no user data means an invalid user; the listener is told and nothing
        // opens.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_CP_ID)) && data.getUserData() == null) {
            if (mGlobalListener != null) {
                Log.e("BAicSdk", "非法用户");
                mGlobalListener.invalidUser(activity, false);
            }
            return false;
        }

        // Both the cp user id and the token must be stored, so an item with user data still fails
        // for a user without a token.
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_CP_ID)) || TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_TOKEN))) {
            if (mGlobalListener != null) {
                Log.e("BAicSdk", "非法用户");
                mGlobalListener.invalidUser(activity, false);
            }
            return false;
        }

        // Access is granted if any one of bought, identity or free equals 1. For example, bought
        // 0, identity 0 and free 1 passes. Otherwise the product id, name and price from the user
        // data go to needBuyProduct.
        if (data.getUserData().getBought() != 1 && data.getUserData().getIdentity() != 1 && data.getFree() != 1) {
            if (mGlobalListener != null) {
                Log.i("BAicSdk", "非会员用户，需要购买");
                mGlobalListener.needBuyProduct(activity, data.getCateId(), data.getUserData().getProduct().getPid(), data.getUserData().getProduct().getName(), data.getUserData().getProduct().getPrice());
            }
            return false;
        }

        // Types 1, 3 and 4 open the landscape course page built from WEB_AI_COURSE_URL, type 6
        // goes to the report flow, and type 8 opens a page bundled in the app's assets.
        if (data.getItems().get(position).getType() == 1 || data.getItems().get(position).getType() == 3 || data.getItems().get(position).getType() == 4) {
            // The r value is one random character from nextInt(26) added to 'a', so the URL varies
            // between openings.
            AppGlobalBrowserUtils.getInstance().openLandscapeBrowserActivity(activity, String.format(Constant.WEB_AI_COURSE_URL, data.getCateId(), data.getSecId(), data.getUnitId(), data.getItems().get(position).getItemId(), Character.valueOf((char) (new Random().nextInt(26) + 'a'))), data, position);

        } else if (data.getItems().get(position).getType() == 6) {
            jumpReport(activity, data, position);
        } else if (data.getItems().get(position).getType() == 8) {
            // The asset page template has four slots and no r value, so its URL is the same each
            // time for a given item.
            AppGlobalBrowserUtils.getInstance().openLandscapeBrowserActivity(activity, String.format("file:///android_asset/D5/index.html?cateId=%s&secId=%s&unitId=%s&itemId=%s", data.getCateId(), data.getSecId(), data.getUnitId(), data.getItems().get(position).getItemId()), data, position);
        }
        return true;
    }

    /**
     * 获取课程的进度
     *
     * @param cateIds       类目ids
     * @param callback 回调监听
     */
    public static void getUserProgress(List<String> cateIds, UserProgressCallback callback) {
        // The controller is built before the null check. A null list fails with 100001, but an
        // empty list is passed to the controller as it is.
        UserProgressController controller = new UserProgressController(sContext, callback);
        if (cateIds == null) {
            callback.onFailed(100001, "获取数据的传参错误");
            return;
        }

        // Needs BAIC_USER_ID, as getCoinCount does; without it the callback is not called and only
        // the global listener hears invalidUser.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID))) {
            controller.loadUserProgressByCateIds(cateIds);
        } else {
            if (mGlobalListener != null) {
                Log.e("BAicSdk", "非法用户");
                mGlobalListener.invalidUser(sContext, false);
            }
        }
    }

    public static String getLastStudy(String subjectType) {
        // Each literal is on the left of equalsIgnoreCase, so a null subjectType reaches the final
        // branch and returns the BAIC_LOCAL_AIC_STUDY_PROGRESS value.
        if ("1".equalsIgnoreCase(subjectType)) {
            return SPUtils.getInstance().getString(Constant.BAIC_LOCAL_YY_STUDY_PROGRESS);
        } else if ("3".equalsIgnoreCase(subjectType)) {
            return SPUtils.getInstance().getString(Constant.BAIC_LOCAL_HZ_STUDY_PROGRESS);
        } else if ("4".equalsIgnoreCase(subjectType)) {
            return SPUtils.getInstance().getString(Constant.BAIC_LOCAL_MATH_STUDY_PROGRESS);
        } else if ("5".equalsIgnoreCase(subjectType)) {
            return SPUtils.getInstance().getString(Constant.BAIC_LOCAL_PY_STUDY_PROGRESS);
        } else {
            return SPUtils.getInstance().getString(Constant.BAIC_LOCAL_AIC_STUDY_PROGRESS);
        }
    }

    /**
     * 获取章节的进度信息(需登录)
     *
     * @param cateId      类目id
     * @param secId    章节id
     * @param callback 回调监听
     */
    public static void getSecProgressWithUser(String cateId, String secId, SecProgressCallback callback) {
        // Both ids must be non-empty, and a stored BAIC_USER_ID is needed before
        // loadSecProgressByUser runs.
        UserProgressController controller = new UserProgressController(sContext, callback);
        if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(secId)) {
            callback.onFailed(100001, "获取数据的传参错误");
        } else {

            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID))) {
                controller.loadSecProgressByUser(cateId, secId);
            } else {
                if (mGlobalListener != null) {
                    Log.e("BAicSdk", "非法用户");
                    mGlobalListener.invalidUser(sContext, false);
                }
            }
        }
    }

    /**
     * 获取单元的进度信息(需登录)
     *
     * @param cateId      类目id
     * @param secId    章节id
     * @param unitId   单元id
     * @param callback 回调监听
     */
    public static void getUnitProgressWithUser(String cateId, String secId, String unitId, UnitProgressCallback callback) {
        // Same checks as getSecProgressWithUser plus a non-empty unitId; this path logs the
        // invalid user at info level.
        UserProgressController controller = new UserProgressController(sContext, callback);
        if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(secId) || TextUtils.isEmpty(unitId)) {
            callback.onFailed(100001, "获取数据的传参错误");
        } else {

            if (!TextUtils.isEmpty(SPUtils.getInstance().getString(Constant.BAIC_USER_ID))) {
                controller.loadUnitProgressByUser(cateId, secId, unitId);
            } else {
                if (mGlobalListener != null) {
                    Log.i("BAicSdk", "非法用户");
                    mGlobalListener.invalidUser(sContext, false);
                }
            }
        }
    }

    public static void setPlayShow(boolean show) {
        isPlayShow = show;
    }

    public static boolean getPlayShow() {
        return isPlayShow;
    }

    public static void backgroundRecoveryPlay(Activity activity) {
    }

    /**
     * Opens the portrait report page only when the item is not a native report. For a native
     * report nothing opens here, while openItem still returns true.
     */
    private static void jumpReport(Activity activity, ItemsBean data, int position) {
        if (!data.getItems().get(position).isNativeReport()) {
            //打开网页
            AppGlobalBrowserUtils.getInstance().openPortraitBrowserActivity(activity, String.format(Constant.WEB_AI_COURSE_REPORT_URL
                            , data.getCateId(), data.getSecId()
                            , data.getUnitId(), data.getItems().get(position).getItemId()
                            , Character.valueOf((char) (new Random().nextInt(26) + 'a')))
                    , data, position);
        }
    }

}
