/*
 * Bridges a web page in a WebView to native Android behaviour. Methods called by the page return
 * JSON strings (device, network, sensor and clipboard data) or open native screens, and broadcast
 * results go back to the page as javascript: calls. Every page load goes through execLoadUrl. It
 * turns offline-package URLs, or the package id and path read from the arguments in onAttach, into
 * a route lookup in loadMiniApp, which then calls execLoadUrl again with a local package URL or
 * the online fallback. Sensor listeners are registered on the first sensor query and dropped in
 * onPause, with the latest readings kept in fields. Each instance pushes itself on WebPageStack
 * and registers a broadcast receiver in onCreate, and undoes both in onDestroy.
 */
package com.zaltatro.android.app.flexowebview;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.zaltatro.android.app.AppBootstrap;
import com.zaltatro.android.app.AppNavigator;
import com.zaltatro.android.app.ListenSlideFragment;
import com.zaltatro.android.app.NavigationMoreUtils;
import com.zaltatro.android.app.NavigationUtils;
import com.zaltatro.android.app.clipboardcmd.ClipboardCmdManager;
import com.zaltatro.android.app.deeplink.DeepLinkReturnHelper;
import com.zaltatro.android.app.fanxing.live.KanLiveFragmentOut;
import com.zaltatro.android.app.flexowebview.entitiy.FeedBackKugouInfo;
import com.zaltatro.android.app.flexowebview.pkg.H5PkgPathUtils;
import com.zaltatro.android.app.flexowebview.sensor.SensorOperater;
import com.zaltatro.android.app.miniapp.engine.download.ReporterFactory;
import com.zaltatro.android.app.miniapp.engine.download.RouteCache;
import com.zaltatro.android.app.miniapp.route.AppRouteEntity;
import com.zaltatro.android.app.miniapp.utils.MiniAppUtils;
import com.zaltatro.android.app.miniapp.utils.OfflineUrlUtils;
import com.zaltatro.android.app.miniapp.utils.RouteLoader;
import com.zaltatro.android.app.page.AppPageLauncher;
import com.zaltatro.android.audiobook.nav.AudiobookNavigator;
import com.zaltatro.android.common.activity.AbsBaseActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.main.mode.ModeSwitcher;
import com.zaltatro.android.mymusic.meet.MeetByAccidentHelper;
import com.zaltatro.android.netmusic.discovery.special.master.fragment.DiscoverySpecialFragment;
import com.zaltatro.android.netmusic.discovery.ui.DiscoveryMainFragment;
import com.zaltatro.android.scan.activity.ScanTypeFragment;
import com.zaltatro.android.userCenter.wallet.BusinessAuthHelper;
import com.zaltatro.android.useraccount.IdentityAuthFragment;
import com.zaltatro.android.useraccount.event.BusinessAuthEvent;
import com.zaltatro.android.useraccount.info.SystemInfoHelper;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.page.PageIdRegistry;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.callback.MusicPlayCallback;
import com.zaltatro.common.player.manager.Initiator;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.FxRoomUtil;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.web.helper.WebViewJsHelper;
import com.zaltatro.fanxing.enterproxy.Source;
import com.zaltatro.framework.musicfees.MusicFeesHelper;
import com.zaltatro.framework.musicfees.toggle.MusicPkgFeeToggle;
import com.zaltatro.framework.tasksys.TaskSysManager;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 封装需要翻译到android层的逻辑(js一套的逻辑)
 */
public abstract class AbsFlexoLogicFragment extends AbsBaseFlexoWebFragment implements SensorEventListener, com.zaltatro.common.share.ShareListener {
    /**
     * Handles the VIP-purchase, payment-finished and login broadcasts; created and registered in
     * onCreate, unregistered in onDestroy.
     */
    private ActionReceiver mReceiver;
    /** The online page of the mini-app being loaded, for when its package can't be used. */
    private String fallbackUrl;
    /**
     * Latest gyroscope (alpha, beta, gamma) and accelerometer (gravity X, Y, Z) readings, written
     * by onSensorChanged; they are 0 until the first event arrives and keep their last values
     * after onPause unregisters the listener.
     */
    private float mAlpha, mGamma, mBeta, mGravityX, mGravityY, mGravityZ;
    /**
     * Become true only when the matching listener registration succeeds; registerSensors sets them
     * and onPause clears them, both under sensorLock, so the next sensor query registers again.
     */
    private boolean isSupportAccelerometer, isSupportGyroscope;
    /**
     * Set by the login broadcast only when it carries a non-empty token; nothing in this class
     * clears it, and isLoggedIn returns it.
     */
    private boolean hasLoggedIn;
    protected LinearLayout loadingBar;

    /**
     * Guards the check-then-register steps in registerSensors against the flag reset in onPause.
     */
    private final Object sensorLock = new Object();
    protected String pkgPid; //离线包ID
    /**
     * Path inside the offline package, read from the arguments in readPackageArgs; it decides the
     * full-page and hidden-progress-bar flags and is passed to loadMiniApp when the page is opened
     * with an empty URL.
     */
    protected String pkgPath;
    /**
     * checkCallH5 notifies the page only when both flags are true; the page-finished callback sets
     * the first one.
     */
    private boolean isPageFinished = false;
    private boolean hasPendingOfflineUpdate = false;
    private String logTag = "AbsFlexoLogicFragment";

    /**
     * Lets KtvCallback show, hide and query this fragment's progress dialog through
     * showLoadingProgress and dismissLoadingProgress; openInnerTab passes it in for tab 33.
     */
    protected KtvCallback.ProgressHost dialogCallback = new KtvCallback.ProgressHost() {
        @Override
        public boolean isDialogShowing() {
            return AbsFlexoLogicFragment.this.isProgressDialogShowing();
        }

        @Override
        public void showDialog() {
            AbsFlexoLogicFragment.this.showLoadingProgress();
        }

        @Override
        public void dismissDialog() {
            AbsFlexoLogicFragment.this.dismissLoadingProgress();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each push here is matched by a removal in onDestroy, so a destroyed fragment does not
        // stay on the shared page stack.
        WebPageStack.getInstance().push(this);
        // The listener is assigned before any page can load, so the first onPageFinished already
        // reaches checkCallH5.
        onWebViewListener = createWebViewListener();
        initBroadcastReceiver();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so the title-bar and progress-bar flags that
        // readPackageArgs writes into the arguments are in place before creation starts.
        readPackageArgs();
    }


    /**
     * 读取离线包相关参数
     */
    private void readPackageArgs() {
        // getArguments must be non-null here; missing keys give a null pid or path.
        pkgPid = getArguments().getString("kg_flex_web_h5_pkg_pid");
        pkgPath = getArguments().getString("kg_flex_web_h5_pkg_path");
        String url = getArguments().getString("web_url");
        // loadType is 1 when the URL is an offline-package URL or a package id was passed, and 0
        // otherwise. Example: a plain web URL together with a non-empty pid gives 1. Only the
        // hidden-progress-bar flag depends on it.
        int loadType = OfflineUrlUtils.isOfflinePkgUrl(url) || !TextUtils.isEmpty(pkgPid) ? 1 : 0;
        boolean isLahuliu = H5PkgPathUtils.isFullPagePkg(pkgPath);
        // A full-page package gets no title bar, no back arrow and the full-page flag, whether or
        // not it is loaded offline.
        if (isLahuliu) {
            getArguments().putBoolean("is_hide_titlebar", true);
            getArguments().putBoolean("is_show_title_back_arrow", false);
            getArguments().putBoolean("extra_full_page", true);
        }
        if (loadType != 0 && H5PkgPathUtils.isHideProgressBarPkg(pkgPath)) {
            getArguments().putBoolean("felxo_webview_hide_progress_bar", true);
        }
    }

    /**
     * The three actions map in ActionReceiver to callRechargeStatus(false),
     * callRechargeStatus(true) and the login flag.
     */
    private void initBroadcastReceiver() {
        mReceiver = new ActionReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zaltatro.android.action.buy_vip_success");
        intentFilter.addAction("com.zaltatro.android.action.user_pay_finished");
        intentFilter.addAction("com.zaltatro.android.user_login_success");
        BroadcastHelper.registerReceiver(mReceiver, intentFilter);
    }


    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public void openWebPage(String json) {
        // Expects a JSON object with title and url; a missing key becomes an empty string through
        // optString, and invalid JSON only prints the stack trace and opens nothing.
        try {
            JSONObject object = new JSONObject(json);
            KugouWebUtils.openWebPage(getContext(), object.optString("title"), object.optString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openMiniApp(String json) {
        KugouTingWebLogic.openMiniAppFromFragment(this, json);
    }

    @Override
    public String getKugouInfo() {
        // Builds JSON with status 1, the app version code as a string, platform "android", the fee
        // toggle and task switch as 1 or 0, the source path under "fo", and a function_module
        // object of fixed values; any exception makes it return an empty string.
        FeedBackKugouInfo feedBackKugouInfo = new FeedBackKugouInfo();
        feedBackKugouInfo.setStatus(1);
        feedBackKugouInfo.setVersion(String.valueOf(DisplayUtils.getVersionCode(getContext())));
        feedBackKugouInfo.setPlatform(DisplayUtils.getPlatform(getContext()));
        String json = "";
        try {
            JSONObject object = new JSONObject();
            object.put("status", feedBackKugouInfo.getStatus());
            object.put("version", feedBackKugouInfo.getVersion());
            object.put("platform", "android");
            object.put("musicPkgFeeV2Toggle", MusicPkgFeeToggle.isV2Enabled() ? 1 : 0);
            object.put("fo", getSourcePath());

            JSONObject function_module = new JSONObject();

            function_module.put("is_support_hide_titlebar", 1);
            function_module.put("set_pic_version", 1);
            function_module.put("is_overseas", 2);
            function_module.put("is_unionpay", 1);
            function_module.put("is_openTask", TaskSysManager.getInstance().isOpenTask() ? 1 : 0);
            function_module.put("fun_version", 2);

            object.put("function_module", function_module);
            json = object.toString();
        } catch (Exception e) {
        }
        return json;
    }

    @Override
    public String getOverseas() {
        // Wraps the environment's overseas JSON under the key "overseas"; if that string does not
        // parse, the error is logged and "{}" is returned.
        JSONObject overseas = new JSONObject();
        try {
            overseas.put("overseas", new JSONObject(EnvironmentHelper.getOverseasJson()));
        } catch (JSONException e) {
            DebugLog.logException(e);
        }
        return overseas.toString();
    }

    @Override
    public String getSystemInfo() {
        return SystemInfoHelper.getSystemInfo(getContext());
    }


    /**
     * 按 tab 编号打开客户端内部页面
     *
     * @param jsonStr 打开内部tab参数，包含 tab、subTab、isBackReload、params
     */
    @Override
    public void openInnerTab(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return;
        }
        // A missing or non-numeric "tab" throws inside this try and is only logged; tab values
        // with no case fall through and do nothing.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            String tabStr = jsonObject.getString("tab");
            int tab = Integer.parseInt(tabStr);
            //子tab，部分tab不需要
            int subTab = jsonObject.optInt("subTab", 0);
            // isBackReload defaults to true; it is passed on as the finish-send-event extra for
            // tabs 35 and 37, and decides whether tab 36 posts BusinessAuthEvent.
            boolean isBackReload = jsonObject.optBoolean("isBackReload", true);
            JSONObject params = jsonObject.optJSONObject("params");
            switch (tab) {
                case 15:
                    NavigationMoreUtils.startMonthlyTrafficActivity(getContext());
                    break;
                case 16:
                    NavigationMoreUtils.startHomeListening(this);
                    break;
                case 17:
                    Intent innerInent = new Intent(getContext(), ScanTypeFragment.class);
                    startActivity(innerInent);
                    break;
                case 19:
                    NavigationMoreUtils.startLive(this, "H5", getSourcePath());
                    break;
                case 20:
                    NavigationMoreUtils.startRealNameAuth(this, 3);
                    break;
                case 21:
                    NavigationMoreUtils.startEditNickname(getContext());
                    break;
                case 22:
                    NavigationUtils.openVipPage(getContext(), 0, 0);
                    break;
                case 23:
                    // Passes the params object's JSON text to openH5Page as the URL; without
                    // params this throws, and the outer catch logs the exception.
                    openH5Page(params.toString());
                    break;
                case 25:
                    NavigationMoreUtils.startSearch(this);
                    break;
                case 26:
                    NavigationMoreUtils.startSetting(getContext());
                    break;
                case 27:
                    AppNavigator.openVip((Context) getContext());
                    break;
                case 28:
                    NavigationUtils.startWishSongsFragment(this);
                    break;
                case 29:
                    NavigationMoreUtils.startMyCoupons(getContext());
                    break;
                case 30:
                    MusicFeesHelper.openCmccOrder(getActivity(), 1, 2);
                    break;
                case 31:
                    NavigationUtils.startScanDownload("/H5");
                    break;
                case 32:
                    NavigationUtils.startToBeSinger(this, null, Integer.valueOf(-1));
                    break;
                case 33:
                    KtvCallback.openFxPlatform(getActivity(), new KtvCallback.ProgressHandler(dialogCallback));
                    break;
                case 35:
                    Intent intent = new Intent(getContext(), SetOrBindPhoneActivity.class);
                    intent.putExtra("is_jump_once", true);
                    intent.putExtra("extra_key_finish_send_event", isBackReload);
                    String from = "is_from_supercall";
                    intent.putExtra("is_from", from);
                    startActivity(intent);
                    break;
                case 36:
                    // The callback logs the result in debug builds and posts BusinessAuthEvent
                    // only when isBackReload is true; request() then starts the lookup.
                    BusinessAuthHelper businessAuthHelper = new BusinessAuthHelper(getContext(), new BusinessAuthHelper.Callback() {
                        @Override
                        public void onResult(int partnerid, String nickname) {
                            if (DebugLog.isDebug) {
                                DebugLog.logDebug(logTag, "partnerid:" + partnerid + ",nickName" + nickname);
                            }
                            if (isBackReload) {
                                EventBus.getDefault().post(new BusinessAuthEvent());
                            }
                        }
                    });
                    businessAuthHelper.request();
                    break;
                case 37:
                    Bundle data = new Bundle();
                    data.putBoolean("extra_key_load_auth_info", false);
                    data.putBoolean("extra_key_finish_send_event", isBackReload);
                    ActivityLauncher.startFragment(IdentityAuthFragment.class, data);
                    break;
                case 38:

                    NavigationUtils.startMonthlyTraffic(getContext());
                    break;
                case 39:
                    // The operator comes from serviceId: "1" or a missing serviceId gives cmm, "2"
                    // gives unc and "3" gives ctm; any other serviceId leaves it null. An absent
                    // number passes null for both; an empty number passes "" with a null operator.
                    // Example: number "123" with serviceId "2" calls startOperatorPhone("unc",
                    // "123").
                    String phonenum = null;
                    String serviceId = null;
                    String operator = null;
                    if (jsonObject.has("number")) {
                        phonenum = jsonObject.getString("number");
                        if (!TextUtils.isEmpty(phonenum)) {
                            if (jsonObject.has("serviceId")) {
                                serviceId = jsonObject.optString("serviceId", "1");
                            } else {
                                serviceId = "1";
                            }
                            if ("1".equals(serviceId)) {
                                operator = "cmm";
                            } else if ("2".equals(serviceId)) {
                                operator = "unc";
                            } else if ("3".equals(serviceId)) {
                                operator = "ctm";
                            }
                        }
                    }
                    NavigationUtils.startOperatorPhone(operator, phonenum);
                    break;
                case 40:


                    NavigationUtils.startSongRecognition();

                    break;

                case 41:
                    AppPageLauncher.launch();
                    break;

                case 42:
                    DiscoveryMainFragment.startWithTab(this, 0);
                    break;

                case 43:
                    // Tabs 43, 46 and 47 are posted to the UI thread through postOnUiThread; the
                    // other cases run on the thread that called openInnerTab.
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            NavigationUtils.startPartyRoom(AbsFlexoLogicFragment.this, "h5", false);
                        }
                    });
                    break;
                case 44:
                    NavigationUtils.startLiveRoomSongList(this, false);
                    break;
                case 45:
                    MeetByAccidentHelper.start(this, "", "login_from_meet_by_accident_by_home_page", 2);
                    break;
                case 46:
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ModeSwitcher.switchMode(AbsFlexoLogicFragment.this, 3);
                        }
                    });
                    break;
                case 47:
                    postOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ModeSwitcher.switchMode(AbsFlexoLogicFragment.this, 1);
                        }
                    });
                    break;
                case 48:
                    DiscoveryMainFragment.start(this);
                    break;
                case 49:
                    startFragment(DiscoverySpecialFragment.class, null);
                    break;

                case 50:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("flag_new_instance", true);
                    ActivityLauncher.showFragment(KanLiveFragmentOut.class, bundle);
                    break;

                case 51:
                    FxRoomUtil.enterLiveRoomBySource(getContext(), Source.FX_SYS_TASK_RANDOM_ENTRY_ROOM);
                    break;
                case 53:
                    AudiobookNavigator.open((DelegateFragment) null);
                    break;
                // Tabs 55 and 56 return instead of break, which has the same effect because
                // nothing follows the switch; both act on getCurrentFragment() rather than this
                // and pass subTab.
                case 55:
                    NavigationUtils.startRadarFm(getCurrentFragment(), false, subTab);
                    return;
                case 56:
                    ListenSlideFragment.handleFavClick(getCurrentFragment(), subTab);
                    return;
            }
        } catch (Exception e) {
            DebugLog.logException(e);
        }
    }

    @Override
    public String getNetStatusByWeb() {
        // Returns {"status": code} with the code from getNetStatus, or an empty string if building
        // the JSON fails.
        JSONObject mNetStatusJsonObj = new JSONObject();
        String mNetStatusInfo = "";
        try {
            mNetStatusJsonObj.put("status", getNetStatus());
            mNetStatusInfo = mNetStatusJsonObj.toString();
        } catch (JSONException e) {
            DebugLog.logException(e);
        }
        return mNetStatusInfo;
    }

    /**
     * 获取当前网络状态
     */
    private String getNetStatus() {
        // Maps the network type code to the string the page expects: 0 gives "4", 2 gives "3", 3
        // gives "1", 4 gives "2", and any other code keeps "0".
        String netState = "0";
        int netType = DisplayUtils.getNetworkTypeCode(getContext());
        switch (netType) {
            case 0:
                netState = "4";
                break;
            case 2:
                netState = "3";
                break;
            case 3:
                netState = "1";
                break;
            case 4:
                netState = "2";
                break;

        }
        return netState;
    }

    @Override
    public void openUrlByInner(String jsonStr) {
        // The openUrl and openLink bridge methods all delegate to KtvCallback and differ only in
        // whether they pass this fragment, its activity or its context.
        KtvCallback.openUrlByInner(this, jsonStr);
    }

    @Override
    public void openUrlWithActivity(String url) {
        KtvCallback.openUrlWithActivity(getActivity(), url);
    }

    @Override
    public void openUrlByOuter(String url) {
        KtvCallback.openUrlByOuter(getContext(), url);
    }

    @Override
    public void openUrlWithContext(String url) {
        KtvCallback.openUrlWithContext(getContext(), url);
    }

    @Override
    public void openLinkWithContext(String url) {
        KtvCallback.openLinkWithContext(getContext(), url);
    }


    @Override
    public void openLinkWithActivity(String url) {
        KtvCallback.openLinkWithActivity(getActivity(), url);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Gyroscope values[0], [1] and [2] go to gamma, beta and alpha in that order;
        // accelerometer axes go to gravity X, Y and Z; other sensor types are ignored. These
        // writes happen without sensorLock, which covers only the registration flags.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {

            mGamma = event.values[0];
            mBeta = event.values[1];
            mAlpha = event.values[2];

        } else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            mGravityX = event.values[0];
            mGravityY = event.values[1];
            mGravityZ = event.values[2];
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    /**
     * dialogCallback calls these two methods, so overriding them changes what KtvCallback shows
     * while it works.
     */
    protected void showLoadingProgress() {
        showProgressDialog();
    }

    protected void dismissLoadingProgress() {
        dismissProgressDialog();
    }

    /**
     * Web页面进出状态
     */
    public String inOrQuitTheWebView(int status) {
        // onDestroy passes 0 and puts the result into the pageStatus JavaScript call.
        return KtvCallback.inOrQuitTheWebView(status);
    }


    /**
     * Non-static inner class, so it can call callRechargeStatus and set hasLoggedIn on the
     * enclosing fragment. A VIP purchase reports rechargeType 1 and a finished payment reports
     * rechargeType 2.
     */
    class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if ("com.zaltatro.android.action.buy_vip_success".equals(action)) {
                // 购买VIP成功
                callRechargeStatus(false);
            } else if ("com.zaltatro.android.action.user_pay_finished".equals(action)) {
                // 支付完成
                callRechargeStatus(true);
            } else if ("com.zaltatro.android.user_login_success".equals(action)) {

                // A login broadcast without a non-empty token leaves hasLoggedIn unchanged.
                String token = intent.getStringExtra("key_real_name_verity_token");
                if (!TextUtils.isEmpty(token)) {
                    //登录成功
                    hasLoggedIn = true;
                }
            }
        }

    }

    /**
     * 重力感应数据
     */
    @Override
    public String getAccelerometerInfo() {
        // Sensors are registered on demand, so the first call can report isSupport 1 with zero
        // readings because no event has arrived yet. status and isSupport are both 1 when the
        // accelerometer listener is registered, and both 0 otherwise.
        registerSensors();
        int accelerometerStatus = 0;
        int accelerometerIsSupport = 0;
        JSONObject jsonObject = new JSONObject();
        String result = "";
        try {
            if (isSupportAccelerometer) {
                accelerometerStatus = 1;
                accelerometerIsSupport = 1;
            }
            jsonObject.put("status", accelerometerStatus);
            jsonObject.put("isSupport", accelerometerIsSupport);

            jsonObject.put("x", mGravityX);
            jsonObject.put("y", mGravityY);
            jsonObject.put("z", mGravityZ);

            result = jsonObject.toString();

        } catch (JSONException e) {
            DebugLog.logException(e);
        }
        return result;
    }

    /**
     * 陀螺仪数据
     */
    @Override
    public String getGyroscopInfo() {
        // Same on-demand registration as getAccelerometerInfo; the flags follow the gyroscope
        // registration, and the readings are reported as gamma, beta and alpha.
        registerSensors();
        int gyroscopStatus = 0;
        int gyroscopIsSupport = 0;
        JSONObject jsonObject = new JSONObject();
        String result = "";
        try {
            if (isSupportGyroscope) {
                gyroscopStatus = 1;
                gyroscopIsSupport = 1;
            }
            jsonObject.put("status", gyroscopStatus);
            jsonObject.put("isSupport", gyroscopIsSupport);

            jsonObject.put("gamma", mGamma);
            jsonObject.put("beta", mBeta);
            jsonObject.put("alpha", mAlpha);

            result = jsonObject.toString();

        } catch (JSONException e) {
            DebugLog.logException(e);
        }
        return result;
    }

    public void registerSensors() {
        // The unlocked early return skips locking once both listeners are registered. Inside the
        // lock each flag is checked again, so a registration that already succeeded is not
        // repeated. A failed registration leaves its flag false, so every later query tries it
        // again.
        if (isSupportAccelerometer && isSupportGyroscope) {
            return;
        }
        synchronized (sensorLock) {
            if (!isSupportGyroscope) {
                isSupportGyroscope =
                        SensorOperater.getInstance()
                                .registerListener(this, Sensor.TYPE_GYROSCOPE);
            }
            if (!isSupportAccelerometer) {
                isSupportAccelerometer =
                        SensorOperater.getInstance()
                                .registerListener(this, Sensor.TYPE_ACCELEROMETER);
            }
        }
    }


    @Override
    public void handleEncryptTag(String encryptTag) {
        // Delegates to KtvCallback with this fragment's activity and a fixed false, as
        // playFxPlayList does.
        KtvCallback.handleEncryptTag(getActivity(), false, encryptTag);
    }

    @Override
    public void playFxPlayList(String fxPlayListInfo) {

        KtvCallback.playFxPlayList(getActivity(), false, fxPlayListInfo);
    }

    @Override
    public void playAudios(AbsBaseActivity activity, String audioId, Initiator initiator, String extraStr, MusicPlayCallback callback) {
        // Unlike the neighbouring delegations, this one also passes this fragment itself to
        // KtvCallback.
        KtvCallback.playAudios(activity, audioId, initiator, extraStr, callback, this);
    }

    @Override
    public void onFxSystemTaskActionThumb(DelegateFragment delegateFragment, String fxSystemTaskActionThumb) {
        // The three system-task bridges forward the caller's fragment, not this one, and pass null
        // as the second argument.
        KtvCallback.onFxSystemTaskActionThumb(delegateFragment, null, fxSystemTaskActionThumb);
    }

    @Override
    public void obtainKugouSystemTaskLocation(DelegateFragment delegateFragment, String obtainKugouSystemTaskLocation) {
        KtvCallback.obtainKugouSystemTaskLocation(delegateFragment, null, obtainKugouSystemTaskLocation);
    }

    @Override
    public void obtainKugouSystemTaskLogSegment(DelegateFragment delegateFragment, String obtainKugouSystemTaskLogSegment) {
        KtvCallback.obtainKugouSystemTaskLogSegment(delegateFragment, null, obtainKugouSystemTaskLogSegment);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering and clearing both flags together means the next sensor query after
        // resuming registers the listeners again; the stored readings are kept.
        SensorOperater.getInstance().unregisterListener(this);
        synchronized (sensorLock) {
            isSupportAccelerometer = false;
            isSupportGyroscope = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WebPageStack.getInstance().remove(this);
        // Sent through loadUrl, so it is dropped if mWebView is already null; the receiver is
        // unregistered after that.
        loadUrl(wrapJavascript("javascript:KgWebMobileCall.pageStatus(" + 204 + "," + inOrQuitTheWebView(0) + ")"));
        BroadcastHelper.unregisterReceiver(mReceiver);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void loadUrl(String url) {
        // Page loads from outside this class check for offline-package URLs; loadMiniApp calls
        // execLoadUrl directly with false.
        execLoadUrl(url, true);
    }

    public void execLoadUrl(String url, boolean checkOfflinePkg) {
        DebugLog.logInfo("h5_pkg", "execLoadUrl" + url);
        if (mWebView == null)
            return;

        if (!TextUtils.isEmpty(url)) {
            // The checkOfflinePkg argument is only the default: an EXTRA_CHECK_OFFLINE_PKG value
            // present in the arguments overrides it in both directions.
            if (getArguments().getBoolean("EXTRA_CHECK_OFFLINE_PKG", checkOfflinePkg) && OfflineUrlUtils.isOfflinePkgUrl(url)) {
                OfflineUrlUtils.UrlInfo pair = OfflineUrlUtils.parse(url);
                if (pair != null) {
                    // Only type "1" starts a mini-app load; other types, or a URL that does not
                    // parse, load nothing, and the return below means an offline-package URL never
                    // reaches the WebView itself.
                    if (pair.getType().equals("1")) { //只支持1
                        loadMiniApp(pair.getPid(), pair.getPath());
                    }
                }
                return;
            }

            // A URL registered in PageIdRegistry updates this page's id before the load.
            Integer pageId = PageIdRegistry.getInstance().getPageId(url);
            if (pageId != null) {
                updatePageId(pageId);
            }

            // Each load runs on the UI thread, and removes the JavaScript interface through
            // WebViewJsHelper before calling mWebView.loadUrl.
            postOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebViewJsHelper.removeJavascriptInterface(mWebView);
                    try {
                        {
                            if (DebugLog.isDebug)
                                DebugLog.logVerbose("FeeInterceptWebFragment", url);

                            // Only URLs that contain this host get WebankInjector's injection
                            // before loading.
                            if (url.contains("ida.webank.com")) {
                                WebankInjector.getInstance().inject(mWebView, getApplicationContext());
                            }
                            mWebView.loadUrl(url);
                        }

                    } catch (NullPointerException e) {
                        if (DebugLog.isDebug) {
                            DebugLog.logMessage(Log.getStackTraceString(e));
                        }
                        return;
                    }
                }
            });

            return;
        } else if (checkOfflinePkg) {
            // An empty URL loads the package from the arguments only when offline checking is on
            // and a pid is known; otherwise the call does nothing.
            if (!TextUtils.isEmpty(pkgPid)) {
                loadMiniApp(pkgPid, pkgPath);
                return;
            }
        }

    }

    private void loadMiniApp(final String pid, final String path) {
        // The loading bar shown here is hidden on every outcome except a null route entity and a
        // downloaded package whose local URL contains loading=1.
        setLoadingBarVisible(true);

        // One reporter is created per load and sent exactly once, on success, on a null entity or
        // on error.
        final ReporterFactory.Reporter reporter = ReporterFactory.create(true);
        reporter.setEventId("40041");
        // The route is loaded on an IO thread; the flatMap ignores its argument and uses the
        // captured pid, which is the same value.
        Observable.just((pid)).flatMap(new Func1<String, Observable<AppRouteEntity>>() {
            @Override
            public Observable<AppRouteEntity> call(String s) {
                return RouteLoader.loadRoute(pid);
            }
        }).map(new Func1<AppRouteEntity, AppRouteEntity>() {
            @Override
            public AppRouteEntity call(AppRouteEntity appRouteEntity) {
                // 主离线包(pid 为 90)未取到路由时的兜底
                if (appRouteEntity == null && "90".equals(pid)) {
                    // For pid "90" only, a null route makes the package be unzipped from the
                    // cached entity before the cache is read again; any other pid with no route
                    // stays null.
                    AppBootstrap.unzipOfflinePkg(RouteCache.getRouteEntity(pid));
                    appRouteEntity = RouteCache.getRouteEntity(pid);
                }
                return appRouteEntity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppRouteEntity>() {
            @Override
            public void call(AppRouteEntity appRouteEntity) {
                if (appRouteEntity != null) {
                    reporter.setResult(true, "appRouteEntity load done", appRouteEntity.getUrl(), appRouteEntity.getPid(), new ApmError());
                    reporter.send();

                    String param;
                    // The decoded path builds the local URL, while the redirect URL below is built
                    // from the raw, still-encoded path.
                    if (!TextUtils.isEmpty(path)) {
                        param = Uri.decode(path);
                    } else {
                        param = "";
                    }

                    // Stored in the field so the error handler can use it as well; it is also used
                    // directly when the package is unusable.
                    fallbackUrl = MiniAppUtils.buildRedirectUrl(appRouteEntity.getRedirectUrl(), path);

                    String newUrl = MiniAppUtils.buildLocalUrl(AbsFlexoLogicFragment.this, param, appRouteEntity);
                    // The online fallback is used when no local URL can be built or the app path
                    // is missing on disk.
                    if (TextUtils.isEmpty(newUrl) || !FileHelper.isFileExist(appRouteEntity.getAppPath())) {
                        newUrl = fallbackUrl;
                        setLoadingBarVisible(false);
                    } else {
                        // A package fresh from download gets isFirstLoading=1 appended, and the
                        // loading bar stays visible only if the resulting URL contains loading=1;
                        // otherwise it is hidden.
                        if (appRouteEntity.isFromDownload()) {
                            newUrl = MiniAppUtils.appendQuery(newUrl, "isFirstLoading=1");
                            if (appRouteEntity.isFromDownload() && newUrl.contains("loading=1")) {

                            } else {
                                setLoadingBarVisible(false);
                            }
                        } else {
                            setLoadingBarVisible(false);
                        }
                    }


                    // false stops the local URL being treated as an offline-package URL again,
                    // unless EXTRA_CHECK_OFFLINE_PKG in the arguments says otherwise.
                    execLoadUrl(newUrl, false);

                } else {
                    // With no route entity only the report is sent; the loading bar stays as it is
                    // and no page is loaded.
                    reporter.setResult(true, "appRouteEntity is null", "", pid, new ApmError());
                    reporter.send();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                setLoadingBarVisible(false);
                // fallbackUrl holds whatever the last successful route lookup stored; if none has
                // run, it is null and execLoadUrl with false then loads nothing. Without network,
                // the refresh bar is shown instead.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    execLoadUrl(fallbackUrl, false);
                } else {
                    postOnUiThread((new Runnable() {
                        public void run() {
                            showRefreshBar();
                        }
                    }));
                }

                DebugLog.logError(throwable);
                // The failure report carries the stack trace, the fallback URL and the error
                // converted by NetworkErrorConverter.
                reporter.setResult(false, Log.getStackTraceString(throwable), fallbackUrl, pid, NetworkErrorConverter.convert(throwable));
                reporter.send();

            }
        });
    }

    private AbsBaseFlexoWebFragment.OnWebViewListener createWebViewListener() {
        // onPageFinished records that the page is ready and retries the pending notification;
        // returning null from onInterceptRequest leaves every request to the WebView's own
        // loading.
        return new AbsBaseFlexoWebFragment.OnWebViewListener() {
            @Override
            public void onPageFinished() {
                isPageFinished = true;
                checkCallH5();
            }

            @Override
            public WebResourceResponse onInterceptRequest(WebView view, String url) {
                return null;
            }
        };
    }

    /**
     * Subclasses can override this to return false, which makes setLoadingBarVisible do nothing.
     */
    public boolean canShowLoadingBar() {
        return true;
    }

    private void checkCallH5() {
        if (DebugLog.isDebug)
            DebugLog.logInfo("kg_miniapp", String.format("checkCallH5: %s, %s",
                    isPageFinished, hasPendingOfflineUpdate));

        // The pending flag is cleared before the call, so each pending update is announced only
        // once; the call goes straight to mWebView, skipping execLoadUrl's checks and its
        // UI-thread post.
        if (hasPendingOfflineUpdate && isPageFinished) {
            hasPendingOfflineUpdate = false;
            mWebView.loadUrl(wrapJavascript("javascript:KgWebMobileCall.onOfflinePackageUpdateReady()"));
        }
    }

    public void setLoadingBarVisible(final boolean visible) {
        // Posting through the view puts the change on the UI thread, so the loadMiniApp callbacks
        // can call this from any thread; a null loadingBar makes it a no-op.
        if (loadingBar != null && canShowLoadingBar()) {
            loadingBar.post(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    protected boolean isLoggedIn() {
        return hasLoggedIn;
    }

    /**
     * 向H5回调充值状态
     */
    protected void callRechargeStatus(boolean isCallbackStatus) {
        // Example: a finished payment (true) produces JSON with status 1, renewType 1 and
        // rechargeType 2; a VIP purchase (false) differs only in rechargeType 1.
        int result = 1;
        JSONObject rechargeStatusResult = new JSONObject();
        String rechargeStatusJsonStr = "";
        try {
            rechargeStatusResult.put("status", result);
            int renewType = 1;
            rechargeStatusResult.put("renewType", renewType);
            int rechargeType = 1;
            if (isCallbackStatus) {
                rechargeType = 2;
            }
            rechargeStatusResult.put("rechargeType", rechargeType);
            rechargeStatusJsonStr = rechargeStatusResult.toString();
        } catch (JSONException e) {
            DebugLog.logException(e);
        }
        // Goes through loadUrl, so it runs on the UI thread; if building the JSON failed, the call
        // is sent with an empty argument.
        loadUrl(wrapJavascript("javascript:KgWebMobileCall.rechargeStatus(" + rechargeStatusJsonStr + ")"));
        if (DebugLog.isDebug) {
            DebugLog.logVerbose("AbsFlexoLogicFragment", "AbsFlexoLogicFragment callRechargeSuccessed!, resultStr@" + rechargeStatusJsonStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled in this order: swallowed if back is disabled, then a return to
        // the deep-link source, then the title bar's back listener; any other key goes straight to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 判断是否需要处理返回键
            if (!isBackEnabled()) {
                return true;
            }
            // 由深度链接打开时返回来源
            if (DeepLinkReturnHelper.isEnabled() && DeepLinkReturnHelper.getInstance().shouldReturn(this)) {
                DeepLinkReturnHelper.getInstance().returnToSource(getActivity());
                return true;
            }
            try {
                // If the title delegate or its listener throws, the exception is logged and the
                // key falls through to super.onKeyDown.
                getTitleDelegate().getOnBackClickListener().onBackClick(getView());
                return true;
            } catch (Exception e) {
                DebugLog.logException(e);
            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 打开H5页面
     *
     * @param url
     */
    protected void openH5Page(String url) {
        // Null or empty URLs are ignored; every page opens with the same fixed title.
        if (url == null || TextUtils.isEmpty(url))
            return;

        NavigationMoreUtils.startWebPage(getContext(), "H5页面", url);

    }

    /**
     * 获取剪切板内容
     */
    @Override
    public String getClipboardContent() {
        // Returns {"content": text}, where text is empty when the clipboard has no text; any
        // exception makes it return an empty string.
        String clipboardText = "";
        try {
            CharSequence clipData = ClipboardCmdManager.getInstance().getClipboardText(); //剪切板内容
            String text;
            if (!TextUtils.isEmpty(clipData)) {
                text = clipData.toString();
            } else {
                text = "";
            }
            JSONObject clipboardJson = new JSONObject();
            clipboardJson.put("content", text);
            clipboardText = clipboardJson.toString();
        } catch (Exception e) {
        }
        return clipboardText;
    }
}
