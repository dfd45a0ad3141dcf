/*
 * Runs the embedded YangYang game SDK as a single shared instance. It initializes the SDK once,
 * launches SDK modules or Blh units for the chosen game, and relays download and unzip progress to
 * a web page. Activity lifecycle callbacks track which game, player and Blh pay screens exist,
 * pause and restore media playback, and measure play time for reporting. Payment results come from
 * two places: PayResultHandler parses result strings posted as message 1, and a broadcast receiver
 * takes WeChat results that match the stored prepay id. Both routes end in the Blh success path,
 * the SDK pay callback or a success dialog. Static fields such as currentGame, pendingOrder and
 * the active flags are shared with the pay dialog classes.
 */
package com.zaltatro.android.child.game.yangyang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.MediaActivity;
import com.zaltatro.android.app.flexowebview.KGFelxoWebFragment;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.child.ChildCommonDialog;
import com.zaltatro.android.child.R;
import com.zaltatro.android.child.state.ShareFinishEvent;
import com.zaltatro.android.child.api.PayInfoResponse;
import com.zaltatro.android.child.beilehu.BlhPayActivity;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.blh.BlhGameChecker;
import com.zaltatro.android.child.game.blh.BlhOrderEntity;
import com.zaltatro.android.child.game.blh.BlhPayV2Activity;
import com.zaltatro.android.child.game.blh.BlhSdkManager;
import com.zaltatro.android.child.helper.ChildManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.child.task.entity.TaskRewardEntity;
import com.zaltatro.android.child.wxapi.WXPayEntryActivity;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.ActivityStatusUtil;
import com.zaltatro.android.common.utils.EmptyCallback;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.kuqun.util.ToastUtil;
import com.zaltatro.common.alipay.AlipayHelper;
import com.zaltatro.common.apm.report.ApmReporter2;
import com.zaltatro.common.apm.report.error.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.dialog8.KGDialog;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.permission.Action;
import com.zaltatro.common.permission.KGCommonRational;
import com.zaltatro.common.permission.KGPermission;
import com.zaltatro.common.permission.Setting;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.ApkInfoReader;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.common.utils.KGChildUtil;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.LogUtils;
import com.zaltatro.framework.common.utils.stacktrace.MainThreadHandler;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.uiver.activity.VideoUnitActivity;
import com.obmebex.lib.sdk.DefaultYangYangAPI;
import com.obmebex.lib.sdk.DynamicGdxActivity;
import com.obmebex.lib.sdk.YangYangAPI;
import com.obmebex.lib.sdk.YangYangAPIFactory;
import com.obmebex.lib.sdk.download.ModuleInstallInfo;
import com.obmebex.lib.sdk.event.IYangYangEventListener;
import com.obmebex.lib.sdk.login.IYangYangLoginCallback;
import com.obmebex.lib.sdk.login.IYangYangLoginHandler;
import com.obmebex.lib.sdk.login.YangYangLoginResult;
import com.obmebex.lib.sdk.login.YangYangUserInfo;
import com.obmebex.lib.sdk.pay.IYangYangPayCallback;
import com.obmebex.lib.sdk.pay.YangYangPayResult;
import com.obmebex.lib.sdk.style.YangYangToastStyle;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YangYangGameManager {

    /**
     * Game that the next launch, pay request or pay result refers to. startGame and the
     * unzip-complete prompt set it; the pay listeners and both result paths read it.
     */
    public static YangYangGame currentGame;
    /**
     * Blh order read by handlePaySuccess; while it is null, a successful payment registers no unit
     * and sends no SDK callback.
     */
    public static BlhOrderEntity pendingOrder;

    /**
     * SDK client. It is null until initYangYangGame runs, and its null check serves as the "not
     * initialized yet" test throughout the class.
     */
    private YangYangAPI yangYangApi;

    /**
     * Created lazily in initYangYangGame or in the login retry. It carries pay results, status
     * refresh messages, the Blh success work and the delayed relaunch.
     */
    PayResultHandler handler;

    /**
     * payCallback and payResult form a pending SDK pay request. On success, payResult gets
     * statusCode 0, is sent once and is then cleared. While payResult is non-null, the relaunch
     * after login is also skipped.
     */
    IYangYangPayCallback payCallback;

    YangYangPayResult payResult;

    public static long loginTime;
    /**
     * Static flags that the lifecycle callbacks set while the game, Blh pay and player screens
     * exist; several of them gate the install-complete prompt.
     */
    public static boolean gameActive, blhPayActive, playerActive, blhPayV2Active;

    public static String gameName;

    /**
     * Holds only the DynamicGdxActivity instance; it is used to open MediaActivity when a game
     * screen is destroyed.
     */
    Activity gameActivity;
    private Activity blhPayActivity, blhPayV2Activity;

    /**
     * Host fragment for dialogs, permission requests and the web status call; startGame and
     * refreshGameList replace it.
     */
    private DelegateFragment fragment;
    public ChildCommonDialog loadingDialog;
    /**
     * Order dialog that PayDialogRunnable assigns; the cancel and failure paths and the success
     * dialog's button dismiss it.
     */
    KGDialog payDialog;

    /**
     * Play-time accounting. lastResumeTime marks the start of the current visible interval and is
     * 0 when none has started. gameDuration sums intervals in milliseconds until it is reported.
     */
    private long lastResumeTime = 0;
    private long gameDuration = 0;

    public static long payTime;

    /**
     * Prepay id of the last WeChat pay request. While it is empty, payResultReceiver accepts no
     * result broadcast.
     */
    private static String prepayId = "";

    /**
     * Success dialog shared by showPaySuccessDialog, which always replaces it, and
     * ensurePaySuccessDialog, which reuses it.
     */
    private ChildCommonDialog tipDialog;

    /** 页面生命周期回调 */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

        // Records which tracked screen was created. Game, player and video unit screens reset both
        // play-time counters, so each session is measured from zero.
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
            String className = activity.getClass().getName();
            log("onActivityCreated:" + className);
            if (className.equals(DynamicGdxActivity.class.getName())) {
                gameActive = true;
                lastResumeTime = 0;
                gameDuration = 0;
                gameActivity = activity;
            } else if (className.equals(BlhPayActivity.class.getName())) {
                blhPayActivity = activity;
                blhPayActive = true;
            } else if (className.equals(BlhPayV2Activity.class.getName())) {
                blhPayV2Activity = activity;
                blhPayV2Active = true;
            } else if (className.equals("com.blhcoursebox.bcb.activity.PlayerActivity")) {
                lastResumeTime = 0;
                gameDuration = 0;
                playerActive = true;
            } else if (className.equals(VideoUnitActivity.class.getName())) {
                lastResumeTime = 0;
                gameDuration = 0;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            String className = activity.getClass().getName();
            log("onActivityStarted:" + className);
            // Entering a game or player screen pauses music and remembers to resume it, lets the
            // fragment prepare, and starts a play-time interval. Video unit screens only start the
            // interval.
            if (className.equals(DynamicGdxActivity.class.getName()) || className.equals("com.blhcoursebox.bcb.activity.PlayerActivity")) {
                // 游戏页面启动时暂停播放
                if (PlaybackServiceUtil.isPlaying()) {
                    PlaybackServiceUtil.pause();
                    resumePlayback = true;
                }
                fragment.prepareForGame();
                lastResumeTime = System.currentTimeMillis();
            } else if (className.equals(VideoUnitActivity.class.getName())) {
                lastResumeTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            log("onActivityResumed:" + activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            log("onActivityPaused:" + activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            String className = activity.getClass().getName();
            log("onActivityStopped:" + className);
            if (className.equals(DynamicGdxActivity.class.getName()) || className.equals("com.blhcoursebox.bcb.activity.PlayerActivity")) {
                // Adds the visible interval to the total and moves the mark to now. For example, a
                // start at 10000 ms and a stop at 70000 ms adds 60000 ms.
                gameDuration += System.currentTimeMillis() - lastResumeTime;
                log("gameDuration:" + gameDuration);
                lastResumeTime = System.currentTimeMillis();
                if (className.equals("com.blhcoursebox.bcb.activity.PlayerActivity")) {
                    playerActive = false;
                }
                // While KGChildUtil.mTaskOpen is set, every stop of a game or player screen posts
                // a ShareFinishEvent.
                if (KGChildUtil.mTaskOpen) {
                    EventBus.getDefault().post(new ShareFinishEvent());
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            String className = activity.getClass().getName();
            log("onActivityDestroyed:" + className);
            // Leaving a game or player screen clears gameActive and opens MediaActivity from the
            // recorded game activity, if there is one. It then reports play time and plays music
            // again if this class paused it.
            if (className.equals(DynamicGdxActivity.class.getName()) || className.equals("com.blhcoursebox.bcb.activity.PlayerActivity")) {
                gameActive = false;
                if (gameActivity != null) {
                    // 游戏退出时，返回媒体页
                    gameActivity.startActivity(new Intent(gameActivity, MediaActivity.class));
                }
                gameActivity = null;
                reportGameDuration();
                if (resumePlayback) {
                    // 游戏退出时，恢复进入游戏前的播放
                    resumePlayback = false;
                    PlaybackServiceUtil.play();
                }
                // Restores the host activity's status bar once the game or player screen is gone.
                ActivityStatusUtil.restoreStatusBar(fragment.getActivity(), true);
            } else if (className.equals(BlhPayActivity.class.getName())) {
                blhPayActivity = null;
                blhPayActive = false;
            } else if (className.equals(BlhPayV2Activity.class.getName())) {
                blhPayV2Activity = null;
                blhPayV2Active = false;
            } else if (className.equals(VideoUnitActivity.class.getName())) {
                reportGameDuration();
            }
        }

    };

    /**
     * Returns the single instance. SingletonHolder's class initialization creates it on first
     * call, and the JVM runs that initialization once, even across threads.
     */
    public static YangYangGameManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Main-looper handler for two messages. Message 1 carries a payment result string to classify.
     * Message 2 pushes game download and install status to the web page and reschedules itself
     * while any download runs.
     */
    public static class PayResultHandler extends MainThreadHandler {

        private YangYangGameManager manager;
        /**
         * repeatCount and lastGameListJson drive the refresh backoff: identical consecutive status
         * JSON raises repeatCount, and any change resets it to zero.
         */
        private int repeatCount = 0;
        private String lastGameListJson = null;

        public PayResultHandler(YangYangGameManager manager) {
            super(Looper.getMainLooper());
            this.manager = new WeakReference<>(manager).get();
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (manager == null) {
                return;
            }

            switch (msg.what) {
                case 1:
                    String strRet = (String) msg.obj;
                    Log.d("PayResult", "strRet = " + strRet);
                    // Takes the code between "resultStatus={" (14 characters) and "};memo=". For
                    // "resultStatus={9000};memo={}", start is 0, end is 18, and the substring is
                    // "9000".
                    int start = strRet.indexOf("resultStatus=");
                    int end = strRet.indexOf("};memo=");
                    // 跳过 "resultStatus={"
                    String substring = strRet.substring(start + 14, end);
                    // On success, Blh games go through handlePaySuccess. Otherwise the success
                    // dialog is shown, and a pending SDK pay result, if any, is completed with
                    // status 0 and cleared so its callback fires once.
                    if (substring.equals("9000")) {
                        // 贝乐虎游戏
                        if (BlhGameChecker.isBlhGame(currentGame.blhGameId)) {
                            manager.handlePaySuccess();
                        } else if (manager.payCallback != null) {
                            manager.ensurePaySuccessDialog();
                            if (manager.payResult != null) {
                                manager.payResult.statusCode = 0;
                                manager.payCallback.onPayCallback(manager.payResult);
                                manager.payResult = null;
                            }
                        } else {
                            manager.ensurePaySuccessDialog();
                        }
                    } else {
                        // Any other code is parsed as an int. 6001 shows a cancel toast and
                        // anything else shows the raw string; in both cases an open pay dialog is
                        // closed.
                        int statusCode = Integer.parseInt(substring);
                        if (statusCode == 6001) {
                            ToastUtil.show( "用户取消支付");
                        } else {
                            ToastUtil.show( "其他错误:" + strRet);
                        }
                        if (manager.payDialog != null && manager.payDialog.isShowing()) {
                            manager.payDialog.dismiss();
                        }
                    }
                    break;
                case 2:
                    // Builds one entry per module game and per Blh game, holding install info, id
                    // and installed flag. Games of neither kind are left out of the array but
                    // still count towards isDownloading.
                    boolean isDownloading = false;
                    if (manager.yangYangApi != null) {
                        JSONArray gameArray = new JSONArray();
                        for (int i = 0; i < GameRepository.getInstance().games.size(); i++) {
                            YangYangGame gameEntity = GameRepository.getInstance().games.valueAt(i);
                            if (gameEntity.downloading) {
                                // 有正在下载的游戏
                                isDownloading = true;
                            }
                            com.alibaba.fastjson.JSONObject gameObj = new com.alibaba.fastjson.JSONObject();
                            if (gameEntity.isModuleGame()) {
                                gameObj.put("info", gameEntity.installInfo);
                                gameObj.put("gameId", gameEntity.gameId);
                                gameObj.put("isInstalled", gameEntity.installed);
                                gameArray.add(gameObj);
                            } else if (BlhGameChecker.isBlhGame(gameEntity.blhGameId)) {
                                // For Blh games, a ModuleInstallInfo is built from the entity's
                                // downloadPercent and downloading fields instead of using
                                // installInfo.
                                ModuleInstallInfo installInfo = new ModuleInstallInfo();
                                installInfo.setDownloadPercent(gameEntity.downloadPercent);
                                installInfo.setDownloading(gameEntity.downloading);
                                gameObj.put("info", installInfo);
                                gameObj.put("gameId", gameEntity.gameId);
                                gameObj.put("isInstalled", gameEntity.installed);
                                gameArray.add(gameObj);
                            }
                        }

                        // Only a KGFelxoWebFragment receives the status, as a JavaScript call with
                        // {"array": [...], "status": 1}. With any other fragment, nothing is sent
                        // and repeatCount is left unchanged.
                        if (manager.fragment instanceof KGFelxoWebFragment) {
                            com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                            json.put("array", gameArray);
                            json.put("status", 1);
                            ((KGFelxoWebFragment) manager.fragment).loadUrl("javascript:KgWebMobileCall.getGameListStatus(" + json.toString() + ")");
                            // The exact JSON text is compared, so any change in a percent or flag
                            // resets the backoff to one second.
                            if (!TextUtils.isEmpty(lastGameListJson) && lastGameListJson.equals(json.toString())) {
                                repeatCount++;
                            } else {
                                repeatCount = 0;
                            }
                            lastGameListJson = json.toString();
                        }
                    }
                    // Pending refreshes are cleared first, so repeated triggers do not stack up
                    // several delayed refresh messages.
                    removeMessages(2);
                    if (isDownloading) {
                        // 如果有正在下载的游戏，则继续刷新，列表未变化时刷新间隔逐次加倍
                        manager.log("sendMsgDelay Repeat");
                        // The delay is 2^repeatCount seconds, so unchanged JSON gives refreshes
                        // after 1 s, 2 s, 4 s, 8 s and so on. Once no game is downloading, the
                        // loop stops until the next message 2.
                        sendEmptyMessageDelayed(2, (long) (Math.pow(2, repeatCount) * 1000));
                    }
                    break;
            }
        }
    }

    /**
     * 处理支付成功
     */
    private void handlePaySuccess() {
        // Runs on the handler's main looper. It registers the paid Blh unit, reports the purchase
        // to BAicSdk, notifies its pay callback half a second later, and closes BlhPayV2Activity
        // if it is open. The handler must already exist, which initYangYangGame ensures.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (KGLog.DEBUG) {
                    KGLog.d("YangYangGameManager", "run: 贝乐虎支付成功：entity:" + pendingOrder);
                }
                // Without a pending order, only the pay activity is closed; no unit is registered
                // and no callback is sent.
                if (pendingOrder != null) {
                    // 注册本次支付的单元
                    BlhSdkManager.getInstance().addRegisteredId(pendingOrder.cateId);
                    // The price string is parsed as a double and truncated to a long, so "1990"
                    // gives 1990 and "9.9" gives 9.
                    BAicSdk.buySuccess(pendingOrder.cateId, pendingOrder.productId, Double.valueOf(pendingOrder.price).longValue(), pendingOrder.workOrder);
                    // 延迟0.5秒通知支付成功
                    LogUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The callback is looked up again when the delay fires, and the notice
                            // is skipped if none is set by then.
                            if (BAicSdk.getPayCallback() != null) {
                                BAicSdk.getPayCallback().onSuccess("若课程未解锁，可以重新进入游戏。请勿重复付费。", true, 5000);
                            }
                        }
                    }, 500);
                }
                if (blhPayV2Activity != null) {
                    blhPayV2Activity.finish();
                }
            }
        });
    }

    /**
     * Initializes once, guarded by yangYangApi being null, so repeated calls do not register the
     * callbacks or receiver again. On that first call it keeps the fragment, registers lifecycle
     * callbacks and the broadcast receiver, and creates the SDK client with the sandbox flag. It
     * then styles the SDK toasts and installs the pay, login and event handlers.
     */
    private void initYangYangGame(final DelegateFragment delegateFragment, boolean isSandbox) {
        // 仅初始化一次
        if (yangYangApi == null) {
            this.fragment = delegateFragment;
            KGApplication.getAttachApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
            KGLog.info("yyt_game", "initYangYangGame");

            // 注册广播监听
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.zaltatro.android.action.wxpay.result");// 微信支付回调广播
            filter.addAction("action_login_activity_finish");// 登录页关闭广播
            filter.addAction("com.zaltatro.android.user_logout");// 登出广播
            // Receives the WeChat pay result, the login page closing and logout; payResultReceiver
            // decides what each one does.
            BroadcastHelper.register(payResultReceiver, filter);

            // 初始化sdk
            yangYangApi = YangYangAPIFactory.createYangYangAPI(delegateFragment.getContext(), "kugou", isSandbox);

            // 设置Toast样式
            YangYangToastStyle.COLOR_BACKGROUND = delegateFragment.getResources().getColor(R.color.az);
            YangYangToastStyle.DURATION = 0;
            YangYangToastStyle.COLOR_TEXT = 0xFFFFFFFF;

            // 创建handler
            if (handler == null) {
                // The handler must exist before the event listener below is installed, because
                // download-start events send message 2 to it.
                handler = new PayResultHandler(getInstance());
            }
            // 设置支付handler
            yangYangApi.setPayHandler(new GamePayHandler(this, isSandbox, delegateFragment));
            // When the SDK asks for a login, an already logged-in user is answered at once with
            // status 0, using the user id as both userId and accountId. Otherwise the login page
            // opens, and a GameLoginEvent carries the code that answers the SDK later.
            yangYangApi.setLoginHandler(new IYangYangLoginHandler() {
                @Override
                public void onLoginRequest(final IYangYangLoginCallback callback) {
                    log("yangyang onLoginRequest");
                    if (EnvironmentHelper.isLoggedIn()) {
                        YangYangLoginResult result = new YangYangLoginResult();
                        result.userId = String.valueOf(EnvironmentHelper.getUserId());
                        result.nickName = ChildManager.getInstance().getNickname();
                        result.statusCode = 0;
                        result.accountType = "kugou";
                        result.accountId = String.valueOf(EnvironmentHelper.getUserId());
                        callback.onLoginCallback(result);
                    } else {
                        KGSystemUtil.startLoginFragment(delegateFragment.getContext(), "游戏页", true);
                        EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                            @Override
                            public void run() {
                                // The deferred answer is sent only if the user is logged in when
                                // the runnable runs; otherwise the SDK callback is never called
                                // from here.
                                if (EnvironmentHelper.isLoggedIn()) {
                                    YangYangLoginResult result = new YangYangLoginResult();
                                    result.userId = String.valueOf(EnvironmentHelper.getUserId());
                                    result.nickName = ChildManager.getInstance().getNickname();
                                    result.statusCode = 0;
                                    result.accountType = "kugou";
                                    result.accountId = String.valueOf(EnvironmentHelper.getUserId());
                                    callback.onLoginCallback(result);
                                    // 登录后若没有待处理的支付结果，延迟重新启动游戏
                                    if (handler == null) {
                                        handler = new PayResultHandler(getInstance());
                                    }
                                    // One second after the deferred login answer, the game is
                                    // relaunched, but the relaunch is skipped while a pay result
                                    // is still pending.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (payResult == null) {
                                                launchGame();
                                            }
                                        }
                                    }, 1000);
                                }
                            }
                        }));
                    }
                }
            });
            ((DefaultYangYangAPI)yangYangApi).setEventListener(new IYangYangEventListener() {
                @Override
                public void onEvent(int eventType, final String moduleName, Object... objects) {
                    // Events for module names that GameRepository does not know are ignored.
                    final YangYangGame game = GameRepository.getInstance().findGameByName(moduleName);
                    if (game == null) {
                        return;
                    }
                    // Event codes, as the logs here label them, move a game through download (1201
                    // to 1203) and unzip (1301 to 1303). Each case updates the game entity and its
                    // installInfo, which message 2 serializes.
                    switch (eventType) {
                        case 1201: {
                            log("开始下载, " + moduleName);
                            ApmReporter2.getInstance().startEvent("40175");
                            // 开始下载
                            game.downloading = true;
                            game.installed = false;
                            game.installInfo.setDownloading(true);
                            // Only the download-start event starts the status refresh loop; later
                            // progress events just update the fields that the loop reads.
                            handler.sendEmptyMessage(2);
                        }
                        break;
                        case 1202: {
                            log("正在下载, " + moduleName + "， " + objects[0]);
                            // 正在下载
                            game.installInfo.setDownloading(true);
                            // objects[0] is cast to Integer as the percent; a value of any other
                            // type throws ClassCastException.
                            game.installInfo.setDownloadPercent((Integer) objects[0]);
                        }
                        break;
                        case 1203: {
                            log("完成下载, " + moduleName);
                        }
                        break;
                        case 1301: {
                            Log.i("IYangYangEventListener", "开始解压, " + moduleName);
                            // Unzip start sets downloading to true again, so the game still counts
                            // as busy and the refresh loop keeps running.
                            game.installed = false;
                            game.downloading = true;
                        }
                        break;
                        case 1302: {
                            log("正在解压, " + moduleName + "， " + objects[0]);
                            // 正在解压
                            game.installInfo.setDownloading(false);
                            game.installInfo.setUnzipping(true);
                            game.installInfo.setUnzipPercent((Integer) objects[0]);
                        }
                        break;
                        case 1303: {
                            {
                                // Unzip completion ends APM event 40175, started at download
                                // start, with state 1 plus time, OS, game id and app version.
                                ApmReporter2.getInstance().setEventParam("40175", "state", "1");
                                ApmReporter2.getInstance().setEventParam("40175", "position", "02");
                                ApmReporter2.getInstance().setEventParam("40175", "datetime", String.valueOf(System.currentTimeMillis()));
                                ApmReporter2.getInstance().setEventParam("40175", "os", String.valueOf(DisplayUtil.getOsVersion()));
                                ApmReporter2.getInstance().setEventParam("40175", "gameid", String.valueOf(game.gameId));
                                ApmReporter2.getInstance().setEventParam("40175", "ver", String.valueOf(DisplayUtil.getAppVersion(KGCommonApplication.getContext())));
                                ApmReporter2.getInstance().endEvent("40175");
                            }
                            log("完成解压, " + moduleName);
                            // 完成解压
                            game.installInfo.setDownloading(false);
                            game.installInfo.setUnzipping(false);
                            game.downloading = false;
                            game.installed = true;
                            // The completion prompt is built and decided inside a runnable posted
                            // through the fragment.
                            fragment.postRunnable(new Runnable() {
                                @Override
                                public void run() {
                                    // One loadingDialog is reused while it exists. After it is
                                    // shown, or dropped for the running game, the field is set to
                                    // null so the next completion builds a fresh one.
                                    if (loadingDialog == null) {
                                        loadingDialog = new ChildCommonDialog(delegateFragment.getContext());
                                    }
                                    loadingDialog.setTitleText(game.gameName)
                                            .setMessageText("已完成加载，请点击确认键打开课程")
                                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Confirming makes the finished game current before
                                                    // launching it, whichever game was current before.
                                                    currentGame = game;
                                                    launchGame();
                                                }
                                            })
                                            .setNegativeButton("取消", null);
                                    // 如果在H5，不做控制
                                    if (fragment.getCurrentFragment() instanceof KGFelxoWebFragment) {
                                        // While the current page is the web fragment, the dialog
                                        // is prepared but not shown, and the field stays set.
                                        return;
                                    }
                                    log("gameEntity:" + game.gameName + "------- curGame:" + currentGame.gameName);
                                    // 不在游戏和支付页面且弹窗未显示时，提示打开课程
                                    if (!gameActive && !blhPayActive && !blhPayV2Active && !getInstance().loadingDialog.isShowing()
                                            && !fragment.getContext().isFinishing()) {
                                        // Shown only when no game or Blh pay screen is active, no
                                        // prompt is already open, and the host activity is not
                                        // finishing.
                                        getInstance().loadingDialog.show();
                                        getInstance().loadingDialog = null;
                                    } else if (gameActive && game.gameName.equals(currentGame.gameName)) {
                                        // If the finished game is the one already running, the
                                        // prompt is dropped. In other active cases, the dialog
                                        // stays assigned but unshown.
                                        log("当前游戏已经加载完成，不需要弹窗了");
                                        getInstance().loadingDialog = null;
                                    }
                                }
                            });
                        }
                        break;
                        default: {
                            // do nothing
                        }
                        break;
                    }
                }
            });
        }
    }

    private void log(String log) {
        if (KGLog.DEBUG) {
            KGLog.d("YangYangGameManager", log);
        }
    }

    /**
     * Starts a game by id on Android 5.0 (API 21) and above. It initializes the SDK if needed, and
     * loads the game list first when it is empty, then calls itself again. It then checks the id,
     * sets currentGame and posts launchGame to the fragment.
     */
    public void startGame(final DelegateFragment delegateFragment, final int gameId) {
        // 阳阳游戏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (yangYangApi == null) {
                // 未初始化时先初始化
                initYangYangGame(delegateFragment, false);
            }
            // The fragment is replaced on every call, so later dialogs and permission requests use
            // the most recent caller.
            fragment = delegateFragment;
            // 检查初始化游戏列表
            if (GameRepository.getInstance().games.size() == 0) {
                // A failed load only shows a toast; a successful one repeats this call with the
                // list now filled.
                GameRepository.getInstance().loadGames(new GameRepository.GameListCallback() {
                    @Override
                    public void onLoaded(boolean finish) {
                        if (finish) {
                            startGame(delegateFragment, gameId);
                        } else {
                            ToastUtil.show( "初始化游戏列表失败");
                        }
                    }
                });
                return;
            }
            // The id is rejected only when both containsGame and findGameById miss.
            if (!GameRepository.getInstance().containsGame(gameId) && GameRepository.getInstance().findGameById(gameId) == null) {
                ToastUtil.show( "游戏id有误");
                return;
            }
            currentGame = GameRepository.getInstance().getGameById(gameId);
            // 启动游戏
            delegateFragment.postRunnable(new Runnable() {
                @Override
                public void run() {
                    launchGame();
                }
            });
        } else {
            ToastUtil.show( "该游戏仅支持安卓5.0及以上的手机");
        }
    }

    /**
     * 判断当前支付弹窗是否显示
     */
    public boolean isPayDialogShowing() {
        return payDialog != null && payDialog.isShowing();
    }

    /**
     * Set when this class pauses playback for a game; the destroy callback of a game or player
     * screen clears it and plays music again.
     */
    private boolean resumePlayback = false;

    /**
     * Launches currentGame. It builds the SDK user info, with "-1" ids for a guest, pauses
     * playback and closes the loading prompt. It then starts a Blh unit directly, or, for SDK
     * modules, requests storage permission and starts the module once it is granted.
     */
    public void launchGame() {

        final YangYangUserInfo yangYangUserInfo = new YangYangUserInfo();
        if (EnvironmentHelper.isLoggedIn()) {
            // 如果登录，用户信息为当前登录用户
            yangYangUserInfo.userId = String.valueOf(EnvironmentHelper.getUserId());
            yangYangUserInfo.nickName = ChildManager.getInstance().getNickname();
            yangYangUserInfo.accountType = "kugou";
            yangYangUserInfo.accountId = String.valueOf(EnvironmentHelper.getUserId());
        } else {
            // 如果没有登录，用户信息为游客
            yangYangUserInfo.userId = "-1";
            yangYangUserInfo.nickName = "";
            yangYangUserInfo.accountType = "kugou";
            yangYangUserInfo.accountId = "-1";
        }

        // Pausing here sets resumePlayback, so the destroy callback of the game screen restarts
        // the music.
        if (PlaybackServiceUtil.isPlaying()) {
            resumePlayback = true;
            PlaybackServiceUtil.pause();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (currentGame == null) {
            ToastUtil.show( "无法找到游戏");
        } else {
            // Blh games skip the storage permission and report their exposure here; SDK modules
            // report it in startYangYangModule.
            if (BlhGameChecker.isBlhGame(currentGame.blhGameId)) {
                // 贝乐虎
                StatisticsReporter.report(new TypedTraceRecord(
                    StatEventRegistry.EXPOSURE_20109)
                        .addParam("ivar1", String.valueOf(currentGame.gameId))
                        .addParam("svar1", currentGame.gameName));
                BlhSdkManager.getInstance().launchUnit(fragment.getActivity(), currentGame.blhGameId);
            } else {

                // On denial, a false rationale check is stored as don't-ask-again, and a dialog
                // then offers the settings page. Otherwise only a toast says that storage is
                // needed.
                Action deniedAction = new Action() {
                    @Override
                    public void onAction(Object data) {
                        List<String> permissions = (List<String>) data;
                        // shouldShowRequestPermissionRationale returning false right after a
                        // denial is taken to mean the user chose not to be asked again.
                        boolean isDontAskAgainCheck = !fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (KGLog.DEBUG) {
                            KGLog.d("yyt_permission", " flag勾选不再提示：" + isDontAskAgainCheck);
                        }
                        AppSettings.getInstance().setDontAskMicPermission(isDontAskAgainCheck);
                        if (isDontAskAgainCheck && AppSettings.getInstance().isDontAskMicPermission()) {
                            final ChildCommonDialog dialog = new ChildCommonDialog(fragment.getContext());
                            dialog.setTitleText("提示").setMessageText("使用「" + currentGame.gameName + "」需要存储权限")
                                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            KGPermission.with(fragment.getContext())
                                                    .runtime()
                                                    .setting()
                                                    .onComeback(new Setting.Action() {
                                                        @Override
                                                        public void onAction() {
                                                            int permissionState;
                                                            try {
                                                                // A RuntimeException from the permission check ends
                                                                // the return from settings without starting the
                                                                // game.
                                                                permissionState = ActivityCompat.checkSelfPermission(fragment.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                                            } catch (RuntimeException e) {
                                                                e.printStackTrace();
                                                                return;
                                                            }
                                                            // Returning from settings starts the module only if
                                                            // storage was granted there.
                                                            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                                                                startYangYangModule(yangYangUserInfo);
                                                            }
                                                        }
                                                    })
                                                    .start();
                                        }
                                    })
                                    .setNegativeButton("我知道了", null);
                            if (fragment != null) {
                                fragment.postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        dialog.show();
                                    }
                                });
                            }
                        } else {
                            ToastUtil.show("使用「" + currentGame.gameName + "」需要存储权限");
                        }
                    }
                };

                // Requests storage permission with a rationale built from string resources and a
                // business code; onGranted starts the module with the user info captured above.
                KGPermission.with(fragment.getContext())
                        .runtime()
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .rationale(new KGCommonRational.Builder(fragment.getActivity())
                                .setTitleResId(R.string.oe)
                                .setContentResId(R.string.ou)
                                .setLocationResId(R.string.o0)
                                .setBusinessCodeAndCallback(true, "bc238bd8-ba37-11eb-9033-e0d55e1f5c86", null)
                                .build())
                        .onGranted(new Action() {
                            @Override
                            public void onAction(Object data) {
                                startYangYangModule(yangYangUserInfo);
                            }
                        })
                        .onDenied(deniedAction)
                        .start();
            }
        }
    }

    /**
     * Does nothing unless the SDK is initialized and a game is current. Otherwise it starts the
     * module by moduleId and reports the exposure; for a logged-in user on the named game, it also
     * submits task 1001.
     */
    private void startYangYangModule(YangYangUserInfo yangYangUserInfo) {
        if (yangYangApi != null && currentGame != null) {
            yangYangApi.startModule(currentGame.moduleId, yangYangUserInfo);
            StatisticsReporter.report(new TypedTraceRecord(
                    StatEventRegistry.EXPOSURE_20109)
                    .addParam("ivar1", String.valueOf(currentGame.gameId))
                    .addParam("svar1", currentGame.gameName));
            //添加游戏任务
            if (EnvironmentHelper.isLoggedIn() && "阳阳英语总动员".equals(currentGame.gameName)) {
                ETaskManager.getInstance().submitTaskEntity(new TaskRewardEntity().setTaskId(1001), false);
            }
        }
    }

    /**
     * 启动微信支付
     */
    public static void startWxPay(final Activity activity, String payRequestJson) {
        // Opens WXPayEntryActivity with the request JSON and remembers its prepayid, which
        // payResultReceiver compares against the id in the result broadcast.
        Intent intent = new Intent(activity, WXPayEntryActivity.class);
        intent.putExtra("pay_app_type", "player2");
        intent.putExtra("pay_req_json_str", payRequestJson);
        activity.startActivity(intent);
        try {
            JSONObject json = new JSONObject(payRequestJson);
            // If the JSON has no prepayid or fails to parse, the previous prepayId is kept, and
            // later broadcasts are matched against that older id.
            if (json.has("prepayid")) {
                prepayId = json.optString("prepayid", "");
            }
        } catch (JSONException e) {
            KGLog.e(e);
        }
    }

    /**
     * Checks for the Alipay app on the calling thread. On the UI thread it then either hands the
     * order to AlipayHelper with the handler and 1, the message code PayResultHandler parses as a
     * result string, or shows a dialog that the app is missing.
     */
    public void startAlipay(final Activity activity, final String payInfo, final PayResultHandler handler) {
        final boolean installApliay = ApkInfoReader.isPackageInstalled(activity, "com.eg.android.AlipayGphone");
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (installApliay) {
                    //調起支付寶應用進行支付
                    new AlipayHelper().pay(activity, handler, 1, payInfo);
                } else {
                    PopDialog d = new PopDialog(activity);
                    d.setTitleVisible(false);
                    d.setButtonMode(0);
                    d.setNegativeHint("我知道了");
                    d.setMessage("你暂未安装支付宝客户端，无法使用支付宝支付");
                    d.show();
                }
            }
        });
    }

    /**
     * 上报游戏时长
     */
    private void reportGameDuration() {
        // Adds the time since the last mark and reports the total in milliseconds with the game id
        // and name. Nothing happens while lastResumeTime is still 0, since no interval has
        // started.
        if (lastResumeTime > 0) {
            gameDuration += System.currentTimeMillis() - lastResumeTime;
            log("gameDuration:" + gameDuration);
            if (gameDuration > 0 && currentGame != null) {
                StatisticsReporter.report(new TypedTraceRecord(
                        StatEventRegistry.STATISTICS_20108)
                        .addParam("ivar1", String.valueOf(currentGame.gameId))
                        .addParam("svar1", currentGame.gameName)
                        .addParam("duration", String.valueOf(gameDuration)));
            }
            // The total is reset after every call, whether or not it was reported.
            gameDuration = 0;
        }
    }

    /**
     * 接收微信支付结果及登录、登出的广播
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the WeChat pay result and the login page closing.
            String action = intent.getAction();
            if ("com.zaltatro.android.action.wxpay.result".equals(action)) {
                // A missing resultCode defaults to 1, which matches neither success nor any error
                // case, so nothing visible happens.
                int resultCode = intent.getIntExtra("resultCode", 1);
                String extPrepayId = intent.getStringExtra("prepayId");
                // A result is used only when the broadcast's prepayId and the stored one are both
                // non-empty and equal, so results for other orders are dropped.
                if (TextUtils.isEmpty(extPrepayId)) {
                    return;
                }
                if (TextUtils.isEmpty(prepayId)) {
                    return;
                }
                if (!extPrepayId.equals(prepayId)) {
                    return;
                }

                Log.e("PayResult", resultCode + " " + extPrepayId);
                // resultCode 0 follows the same routing as code 9000 in PayResultHandler, except
                // that the non-Blh paths here always build a new dialog through
                // showPaySuccessDialog.
                if (resultCode == 0) {
                    // 贝乐虎游戏
                    if (BlhGameChecker.isBlhGame(currentGame.blhGameId)) {
                        handlePaySuccess();
                    } else if (payCallback != null) {
                        showPaySuccessDialog();
                        if (payResult != null) {
                            payResult.statusCode = 0;
                            payCallback.onPayCallback(payResult);
                            payResult = null;
                        }
                    } else {
                        showPaySuccessDialog();
                    }
                } else {
                    // Negative codes only show a toast; only -2 also closes the open pay dialog.
                    switch (resultCode) {
                        case -1:
                            ToastUtil.show( null);
                            break;
                        case -2:
                            ToastUtil.show( "用户取消支付");
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.dismiss();
                            }
                            break;
                        case -3:
                            ToastUtil.show( "启动微信客户端失败");
                            break;
                        case -4:
                            ToastUtil.show( "请安装微信后使用");
                            break;
                        case -5:
                            ToastUtil.show( "请升级微信后使用");
                            break;
                    }
                }
            } else if ("action_login_activity_finish".equals(action)) {
                // When the login page closes while a game screen is alive, the game is launched
                // again with the new user info.
                if (gameActive) {
                    launchGame();
                }
            } else if ("com.zaltatro.android.user_logout".equals(action)) {
                // 登出时不做处理
            }
        }
    };

    private EmptyCallback emptyCallback = new EmptyCallback() {};

    /**
     * Pushes game download status to the web page. It initializes the SDK if needed, and when the
     * game list is empty it loads it first and calls itself again on success. Otherwise it sends
     * message 2 to the handler.
     */
    public void refreshGameList(final DelegateFragment delegateFragment) {
        if (yangYangApi == null) {
            initYangYangGame(delegateFragment, false);
        }
        // A null fragment keeps the previous one.
        if (delegateFragment != null) {
            fragment = delegateFragment;
        }
        if (GameRepository.getInstance().games.size() == 0) {
            GameRepository.getInstance().loadGames(new GameRepository.GameListCallback() {
                @Override
                public void onLoaded(boolean finish) {
                    if (finish) {
                        // 完成加载后，刷新游戏列表
                        refreshGameList(delegateFragment);
                    }
                }
            });
        } else {
            if (yangYangApi != null) {
                // 已加载完游戏列表，则直接更新列表
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Holder class whose static initializer creates the single instance on first access.
     */
    private static class SingletonHolder {
        private static final YangYangGameManager INSTANCE = new YangYangGameManager();
    }

    /**
     * 上报支付数据
     */
    public void reportPayStatus(String event, PayInfoResponse response, ApmError error, int gameId) {
        // Fills the APM event with time, OS, game id and app version. It adds state 1 when the
        // response has status 1 and data; otherwise it adds state 0 plus the error's type, step
        // and position. Then it ends the event.
        ApmReporter2.getInstance().setEventParam(event, "datetime", String.valueOf(System.currentTimeMillis()));
        ApmReporter2.getInstance().setEventParam(event, "os", String.valueOf(DisplayUtil.getOsVersion()));
        ApmReporter2.getInstance().setEventParam(event, "gameid", String.valueOf(gameId));
        ApmReporter2.getInstance().setEventParam(event, "ver", String.valueOf(DisplayUtil.getAppVersion(KGCommonApplication.getContext())));
        if (response != null && response.getStatus() == 1 && response.getData() != null) {
            ApmReporter2.getInstance().setEventParam(event, "state", "1");
        } else {
            ApmReporter2.getInstance().setEventParam(event, "state", "0");
            // On the failure path, error is dereferenced, so callers must pass a non-null error
            // whenever the response is null or unsuccessful.
            ApmReporter2.getInstance().setEventParam(event, "te", error.getErrorType());
            ApmReporter2.getInstance().setEventParam(event, "fs", error.getErrorStep());
            ApmReporter2.getInstance().setEventParam(event, "position", String.valueOf(error.getPosition()));
        }
        ApmReporter2.getInstance().endEvent(event);
    }

    /**
     * Builds a new success dialog on each call. It is attached to the Blh pay activity while that
     * is active and to the fragment's context otherwise; its button closes the pay dialog.
     */
    private void showPaySuccessDialog() {
        tipDialog = new ChildCommonDialog(blhPayActive ? blhPayActivity : fragment.getContext());
        tipDialog.setTitleText("支付成功")
                .setMessageText("若课程未解锁，可以重新进入游戏。请勿重复付费。")
                .setSingleButton("我知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (payDialog != null && payDialog.isShowing()) {
                            payDialog.dismiss();
                        }
                    }
                });
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Unlike showPaySuccessDialog, this reuses an existing tipDialog and always uses the
     * fragment's context; the isShowing check keeps a second success from showing it again.
     */
    private void ensurePaySuccessDialog() {
        if (tipDialog == null) {
            tipDialog = new ChildCommonDialog(fragment.getContext());
            tipDialog.setTitleText("支付成功")
                    .setMessageText("若课程未解锁，可以重新进入游戏。请勿重复付费。")
                    .setSingleButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (payDialog != null && payDialog.isShowing()) {
                                payDialog.dismiss();
                            }
                        }
                    });
        }
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
