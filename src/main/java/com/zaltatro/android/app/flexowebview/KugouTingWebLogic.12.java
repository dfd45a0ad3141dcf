package com.zaltatro.android.app.flexowebview;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.app.flexowebview.upload.CustomMultiPartEntity;
import com.zaltatro.android.app.flexowebview.uploadvideo.WebViewSelectVideoActivity;
import com.zaltatro.android.app.minigame.home.GameLoginEvent;
import com.zaltatro.android.child.game.GameRepository;
import com.zaltatro.android.child.game.yangyang.YangYangGameManager;
import com.zaltatro.android.child.task.ETaskManager;
import com.zaltatro.android.common.delegate.DelegateFragment;
import com.zaltatro.android.common.utils.KGSystemUtil;
import com.zaltatro.android.ks.KsPluginLauncher;
import com.zaltatro.android.netmusic.discovery.post.PostListPostedFragment;
import com.zaltatro.android.useraccount.UserInfoHelper;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.base.RefreshEvent;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.event.UserLoginEvent;
import com.zaltatro.common.player.listener.PlaybackCallback;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DateUtils2;
import com.zaltatro.common.utils.DebugLog;
import com.zaltatro.common.utils.NetworkUtils;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.common.utils.compat.DeviceCompat;
import com.zaltatro.common.weblogic.BaseWebLogic;
import com.zaltatro.common.weblogic.WebLogicListener;
import com.zaltatro.common.youngmode2.WebSegueListener;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.zaltatro.framework.netmusic.task.NetMusicTask;
import com.zaltatro.framework.service.record.KGRecordListener;
import com.zaltatro.framework.tasksys.TaskSysHelper;
import com.zaltatro.offline.OfflineFeatureNotifier;
import com.zaltatro.task.sdk.TaskController;
import com.zaltatro.task.sdk.entity.ExtraTask;
import com.zaltatro.task.sdk.entity.TaskBaseEntity;
import com.zaltatro.task.sdk.entity.TaskHistoryListResult;
import com.zaltatro.task.sdk.entity.TaskInfo;
import com.zaltatro.task.sdk.entity.TaskStateListResult;
import com.zaltatro.task.sdk.entity.TaskUserBillsResult;
import com.zaltatro.task.sdk.entity.TaskUserInfoResult;
import com.zaltatro.task.sdk.entity.TaskWithdrawHistoryResult;
import com.zaltatro.task.sdk.tool.TaskGlobalVarManager;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Native side of the H5 bridge for the task, coin and withdraw pages, the KS face flow and
 * short-video upload. Answers either come back as a returned JSON string or are pushed into the
 * page as a javascript: URL.
 */
public class KugouTingWebLogic extends BaseWebLogic implements CustomMultiPartEntity.ProgressListener, WebSegueListener, WebLogicListener, NetMusicTask.Listener {

    private static final String TAG = KugouTingWebLogic.class.getSimpleName();
    private Context mContext;
    public boolean autoOpenFlag = false;
    private Gson gson;
    private KGRecordListener mRecordListener;
    private PlaybackCallback mPlaybackCallback;
    private boolean mPageLoaded;
    private boolean mPageVisible;
    // H5的回调
    private com.zaltatro.android.app.flexowebview.jsbridge.JsBridge.UrlLoader mLoadUrlCallback = new com.zaltatro.android.app.flexowebview.jsbridge.JsBridge.UrlLoader() {
        @Override
        public void load(String url) {
            if (mWebCallback != null) {
                mWebCallback.loadUrl(url);
            }
        }
    };

    private DelegateFragment mDelegateFragment;
    private com.zaltatro.android.app.flexowebview.uploadvideo.UploadVideoHelper uploadVideoHelper;


    /**
     * Always answers through KgWebMobileCall.getTaskListStatus, never by a return value. The
     * cached state list is reused only if it was fetched on the current calendar day; otherwise a
     * fresh request is made.
     */
    private void sendTaskListStatus() {
        if(gson == null) {
            gson = new Gson();
        }

        if (TaskGlobalVarManager.getInstance().getTaskStateList() != null && DateUtils2.isSameDay(TaskGlobalVarManager.getInstance().getTaskStateReqTime(), System.currentTimeMillis())) {
            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", "getTaskStateList result:" + gson.toJson(TaskGlobalVarManager.getInstance().getTaskStateList()));
            }
            JSONObject json = new JSONObject();
            try {
                json.put("status", 1);
                // "list" is a JSON string produced by Gson, not a nested array, so the page has to
                // parse it a second time.
                json.put("list", gson.toJson(TaskGlobalVarManager.getInstance().getTaskStateList()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");
        } else {
            TaskController.getInstance().getTaskStateList(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity result) {
                    if(result != null && result.status == 1) {
                        if(result instanceof TaskStateListResult) {
                            TaskStateListResult taskResult = (TaskStateListResult) result;
                            if(gson == null) {
                                gson = new Gson();
                            }
                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "getTaskStateList result:" + gson.toJson(taskResult.list));
                            }
                            JSONObject json = new JSONObject();
                            try {
                                json.put("status", 1);
                                json.put("list", gson.toJson(taskResult.list));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");

                            return;
                        }
                    }

                    // Reached for a null result, a non-1 status or an unexpected result type; the
                    // page always gets a reply, with status 0.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("status", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mWebCallback.loadUrl("javascript:KgWebMobileCall.getTaskListStatus(" + json.toString() + ")");
                }
            });
        }
    }

    /**
     * Returns "" when the global task config is not loaded yet; otherwise returns the invite
     * prefix, suffix and outside share link as one JSON object.
     */
    private String getInviteCodeInfo() {
        String result = "";

        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("invite_code_prefix", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_prefix);
                json.put("invite_code_suffix", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_suffix);
                json.put("invite_url_outside", ETaskManager.getInstance().getShareLink());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            result = json.toString();
        }

        return result;
    }

    /**
     * Types 1, 3 and 6 are answered in the returned string. Types 2, 4 and 5 return at once,
     * before the request finishes, with whatever json1 holds then, usually "{}". The real answer
     * is pushed later to getCoinListStatus, getCashListStatus or getHistoryStatus. An unknown type
     * returns "{}", and unparsable input returns "".
     */
    private String queryTaskByType(String json) {
        String result = "";
        try {
            JSONObject args = new JSONObject(json);
            int type = args.optInt("type");

            // Final because the async listeners below fill this same object after the method has
            // returned.
            final JSONObject json1 = new JSONObject();
            if (gson == null) {
                gson = new Gson();
            }
            switch (type) {
                case 1:
                    if (TaskGlobalVarManager.getInstance().getProfileTaskList() != null) {
                        json1.put("status", 1);
                        for(TaskInfo taskInfo : TaskGlobalVarManager.getInstance().getProfileTaskList()) {
                            // Gson by default refuses to serialize NaN, so a NaN award_cycle is
                            // set to 0 first. This changes the cached TaskInfo objects in place.
                            if(Double.isNaN(taskInfo.award_cycle)) {
                                taskInfo.award_cycle = 0;
                            }
                        }
                        json1.put("array", gson.toJson(TaskGlobalVarManager.getInstance().getProfileTaskList()));
                    } else {
                        json1.put("status", 0);
                    }
                    break;
                case 2:
                    TaskController.getInstance().getUserBillsList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskUserBillsResult) {
                                TaskUserBillsResult taskResult = (TaskUserBillsResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskUserBillsResult result:" + json1.toString());
                            }

                            mLoadUrlCallback.load("javascript:KgWebMobileCall.getCoinListStatus(" + json1.toString() + ")");
                        }
                    });

                    break;
                case 3:
                    // The withdraw levels come from the raw JSON of the global config, so they are
                    // passed on as a string. Status is 1 only when the field is present and
                    // non-empty; every other path ends with status 0.
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        JSONObject obj = new JSONObject(TaskGlobalVarManager.getInstance().getTaskGlobal().json);
                        String levels = obj.optString("withdraw_levels");
                        if(!TextUtils.isEmpty(levels)) {
                            json1.put("status", 1);
                            json1.put("array", levels);
                            break;
                        } else {
                            json1.put("status", 0);
                        }
                    }
                    json1.put("status", 0);
                    break;
                case 4:
                    TaskController.getInstance().getWithdrawHistoryList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskWithdrawHistoryResult) {
                                TaskWithdrawHistoryResult taskResult = (TaskWithdrawHistoryResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskWithdrawHistoryResult result:" + json1.toString());
                            }

                            mLoadUrlCallback.load("javascript:KgWebMobileCall.getCashListStatus(" + json1.toString() + ")");
                        }
                    });

                    break;
                case 5:
                    TaskController.getInstance().getTaskHistoryList(new TaskController.TaskListener() {
                        @Override
                        public void onResult(TaskBaseEntity result) {
                            if(result != null && result.status == 1 && result instanceof TaskHistoryListResult) {
                                TaskHistoryListResult taskResult = (TaskHistoryListResult) result;
                                try {
                                    json1.put("status", 1);
                                    json1.put("array", gson.toJson(taskResult.list));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    json1.put("status", 0);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (DebugLog.isDebug) {
                                DebugLog.log("yyt-task", "TaskHistoryListResult result:" + json1.toString());
                            }

                            mLoadUrlCallback.load("javascript:KgWebMobileCall.getHistoryStatus(" + json1.toString() + ")");
                        }
                    });
                    break;
                case 6:
                    if (TaskGlobalVarManager.getInstance().getExtraTask() != null) {
                        json1.put("status", 1);
                        // The whole extra-task list is sent unfiltered.
                        List<ExtraTask.ListBean> fullList = TaskGlobalVarManager.getInstance().getExtraTask().getList();
                        json1.put("array", gson.toJson(fullList));
                    } else {
                        json1.put("status", 0);
                    }
                    break;
            }

            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", type + " result:" + json1.toString());
            }

            result = json1.toString();
        } catch (JSONException e) {
            if (DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Always returns ""; the coin data reaches the page only through getCoinStatus. If the global
     * task config is null, no request is made and the page gets no reply at all.
     */
    private String getCoinInfo() {
        String result = "";

        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
            final JSONObject json = new JSONObject();
            TaskController.getInstance().getTaskUserInfo(new TaskController.TaskListener() {
                @Override
                public void onResult(TaskBaseEntity result) {
                    try {
                        // Any non-zero status is accepted here, unlike the other task calls, which
                        // require status == 1.
                        if(result != null && result.status != 0) {
                            if(result instanceof TaskUserInfoResult) {
                                TaskUserInfoResult taskResult = (TaskUserInfoResult) result;
                                json.put("status", 1);
                                // Both counters are clamped to 0..9990000 before display, e.g.
                                // 12345678 becomes 9990000 and -5 becomes 0.
                                int coin = taskResult.balance_coins;
                                if(coin < 0) {
                                    coin = 0;
                                } else if(coin > 9990000) {
                                    coin = 9990000;
                                }
                                json.put("coin", coin);

                                coin = taskResult.total_coins;
                                if(coin < 0) {
                                    coin = 0;
                                } else if(coin > 9990000) {
                                    coin = 9990000;
                                }
                                json.put("sumCoin", coin);
                                // rate is the coin-to-RMB rate from the global config, passed
                                // through unchanged.
                                json.put("rate", TaskGlobalVarManager.getInstance().getTaskGlobal().coin_rmb_rate);
                            } else {
                                json.put("status", 0);
                            }
                        } else {
                            json.put("status", 0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (DebugLog.isDebug) {
                        DebugLog.log("yyt-task", "getCoin result:" + json.toString());
                    }

                    mLoadUrlCallback.load("javascript:KgWebMobileCall.getCoinStatus(" + json.toString() + ")");
                }
            });
        }

        return result;
    }


    /**
     * Type 1 returns the revenue rule text and type 2 the withdraw remark, both with status 1, or
     * status 0 when the global config is missing. Other types return "{}", and unparsable input
     * returns "".
     */
    private String getRevenueInfo(String json) {
        String result = "";
        try {
            JSONObject args = new JSONObject(json);
            int type = args.optInt("type");

            final JSONObject json1 = new JSONObject();
            switch (type) {
                case 1:
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        json1.put("status", 1);
                        json1.put("info", TaskGlobalVarManager.getInstance().getTaskGlobal().revenue_rule);
                    } else {
                        json1.put("status", 0);
                    }
                    break;

                case 2:
                    if (TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                        json1.put("status", 1);
                        json1.put("info", TaskGlobalVarManager.getInstance().getTaskGlobal().withdraw_remark);
                    } else {
                        json1.put("status", 0);
                    }
                    break;
            }

            if (DebugLog.isDebug) {
                DebugLog.log("yyt-task", "result:" + json1.toString());
            }

            result = json1.toString();
        } catch (JSONException e) {
            if (DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Set while a task action is waiting for login, so the action is replayed at most once after
     * login.
     */
    private boolean isLocationRequested = false;

    /**
     * When logged out, opens login and registers a replay of this same action for after a
     * successful login, then returns "" at once. When logged in, a non-empty url opens a game
     * page, and otherwise taskId selects a native action.
     */
    private String handleTaskAction(String json) {
        if(!EnvironmentHelper.isLogin()) {
            //先跳转登录
            KGSystemUtil.startLoginFragment(mDelegateFragment.getContext(), "其他", true);
            isLocationRequested = true;

            // The runnable runs only if login succeeded and the request is still pending. The flag
            // is cleared after the replay, so a second login event does nothing.
            EventBus.getDefault().post(new GameLoginEvent(new Runnable() {
                @Override
                public void run() {
                    if (EnvironmentHelper.isLogin() && isLocationRequested) {
                        handleTaskAction(json);
                        isLocationRequested = false;
                    }
                }
            }));
            return "";
        } else {
            String result = "";
            try {
                JSONObject args = new JSONObject(json);
                int taskId = args.optInt("taskId");
                String url = args.optString("url");
                String name = args.optString("name");
                // A non-empty url wins over every taskId case below: taskId is then used only as
                // the game id and for statistics.
                if(!TextUtils.isEmpty(url) && EnvironmentHelper.isLogin()) {
                    // With no network the page gets "" and nothing opens.
                    if(!checkNetWorkAvalid()) {
                        return "";
                    }
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("felxo_fragment_has_playing_bar", false);
                    bundle.putBoolean("felxo_fragment_has_title_menu", false);
                    bundle.putBoolean("extra_response_web_playingbar", false);
                    // Opens a full-screen, transparent page with no playing bar, title menu or
                    // status bar.
                    bundle.putBoolean("extra_is_hide_status_bar", true);

                    bundle.putString("web_url", url);
                    bundle.putInt("h5_game_id", taskId);
                    bundle.putString("h5_game_name", name);
                    bundle.putBoolean("extra_full_page_transparent", true);
                    bundle.putBoolean("extra_full_page_transparent_ignore_navigation", true);
                    ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle);
                    // Records the H5 game entry, with taskId as ivar1 and name as svar1.
                    TypedTraceRecord visitRecord = new TypedTraceRecord(StatEventRegistry.H5_GAME_ENTER);
                    visitRecord.setValue("ivar1", String.valueOf(taskId)).setValue("svar1", name);
                    StatisticsReporter.report(visitRecord);
                    return "";
                }
                // Only some cases set status, so several valid actions return "{}".
                JSONObject json1 = new JSONObject();
                switch (taskId) {
                    case 1:
                        String ops = args.optString("ops");
                        // The ops values are matched literally against the page's button texts;
                        // any other text does nothing.
                        if("去提醒".equals(ops)) {
                            ETaskManager.getInstance().checkCalendarPermission(mDelegateFragment);
                        } else if("去签到".equals(ops)) {
                            ETaskManager.getInstance().submitTaskOnce(1);
                        }
                        break;

                    case 2:
                        ETaskManager.getInstance().submitTaskOnce(2);

                        break;
                    case 3:
                    case 6:
                    case 8:
                        doTaskJump(null);
                        json1.put("status", 1);
                        break;

                    case 5:

                        if(TaskGlobalVarManager.getInstance().getTaskGlobal() != null) {
                            Bundle bundle2 = new Bundle();
                            bundle2.putString("web_url", TaskGlobalVarManager.getInstance().getTaskGlobal().invite_code_url);
                            ActivityLauncher.startFragment(KGFelxoWebFragment.class, bundle2);
                            json1.put("status", 1);
                        } else {
                            json1.put("status", 0);
                        }
                        break;
                    case 9:
                        // The progress dialog is dismissed only in the notifier's callback, so
                        // that callback must always fire.
                        if(NetworkUtils.isNetworkAvailable(mContext)) {
                            mDelegateFragment.showProgressDialog();
                            OfflineFeatureNotifier.getInstance().notifyOffline(mDelegateFragment.getContext(), new OfflineFeatureNotifier.Callback() {
                                @Override
                                public void onResult(String toast) {
                                    mDelegateFragment.dismissProgressDialog();
                                    FxToastHelper.show(KGCommonApplication.getContext(), toast);
                                }
                            });
                        } else {
                            ToastUtils.show(mContext, "网络连接错误, 请检查您的网络设置");
                        }
                        break;
                    case 4:
                    case 7:
                    case 11:
                        // Sticky, so a login listener that registers later still receives it. It
                        // is followed by a non-sticky refresh.
                        EventBus.getDefault().postSticky(new UserLoginEvent(1, 1));
                        EventBus.getDefault().post(new RefreshEvent(true));
                        json1.put("status", 1);
                        break;
                    case 18:
                        doTaskJump();
                        break;
                    case 1014:
                        EventBus.getDefault().postSticky(new UserLoginEvent(3, 0, 1));
                        break;
                    case 1003:
                        EventBus.getDefault().postSticky(new UserLoginEvent(3, 1));
                        break;
                    case 1010:
                        EventBus.getDefault().postSticky(new UserLoginEvent(1, 2));
                        break;
                    default:
                        // Ids not handled above are looked up as games: hasGame first, then
                        // findGame. An id that matches neither does nothing.
                        if (GameRepository.getInstance().hasGame(taskId)) {
                            launchYangyangGame(taskId);
                        }
                        else if (GameRepository.getInstance().findGame(taskId) != null) {
                            YangYangGameManager.getInstance().startGame(mDelegateFragment, taskId);
                        }
                        break;
                }

                if (DebugLog.isDebug) {
                    DebugLog.log("yyt-task", "result:" + json1.toString());
                }
                result = json1.toString();

            } catch (JSONException e) {
                if(DebugLog.isDebug) {
                    DebugLog.log("zzm-log", "error:" + e.toString());
                }
                e.printStackTrace();
            }

            return result;
        }
    }

    /**
     * Does nothing when logged out. The refresh runs off the UI thread with an empty list
     * argument.
     */
    private void refreshUserInfo() {
        if(!EnvironmentHelper.isLogin()) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UserInfoHelper.refreshVipMusicInfo(true, new ArrayList());
            }
        });

    }


    /**
     * isReShow == 1 asks TaskSysHelper for cached data. The result goes to the page function named
     * by "cb". Unparsable input is only logged, and the page gets no reply.
     */
    public void queryCachedTaskSys(String json) {
        final String callback;
        boolean useCache;
        try {
            JSONObject args = new JSONObject(json);
            callback = args.optString("cb");
            useCache = args.optInt("isReShow") == 1;
            if(DebugLog.isDebug) {
                DebugLog.log("zzm-log", "cb:" + callback + " isUseCache:" + true);
            }

            TaskSysHelper.queryTaskSys(mWebCallback, callback, useCache);
        } catch (JSONException e) {
            if(DebugLog.isDebug) {
                DebugLog.log("zzm-log", "error:" + e.toString());
            }
            e.printStackTrace();
        }
    }

    private String getV3Param() {
        return getParamByVersion("v3");
    }


    /**
     * 1:支持 0:不支持
     */
    private String getStatusInfoJson() {
        int status = DeviceCompat.isUnsupportedDevice() ? 0 : 1;

        if (Build.VERSION.SDK_INT < 18) {
            status = 0;
        }

        return buildStatusJsonByFlag(status);
    }

    private void requestKsFaceInfo(final int ksType, final String faceData, final String authToken) {
        // Same gate as getStatusInfoJson. Here it returns silently, with no broadcast to the
        // waiting module.
        if (DeviceCompat.isUnsupportedDevice() || Build.VERSION.SDK_INT < 18) {
            return;
        }
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The token request is a blocking network call, so it runs on the background
                // executor. The result is then handled on the UI thread.
                final com.zaltatro.android.ks.entity.KsTokenResult tokenInfo = new com.zaltatro.android.ks.protocol.KsTokenProtocol().request(ksType, faceData, authToken);
                handleKsResult(tokenInfo, ksType, faceData, authToken);
            }
        });
    }

    /**
     * Launches the KS plugin only when status is 1 and a token is present. Every other outcome
     * sends a ksmodule status broadcast limited to this app's package.
     */
    private void handleKsResult(final com.zaltatro.android.ks.entity.KsTokenResult bean, final int ksType, final String faceData, final String authToken) {
        mDelegateFragment.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bean.status == 1 && !TextUtils.isEmpty(bean.token)) {
                    if(DebugLog.isDebug){
                    	DebugLog.log("KS", "requestKSFaceInfo");
                    }
                    KsPluginLauncher.launch(mDelegateFragment.getActivity(), "插件正在下载中...", 0, bean.token, ksType, faceData, authToken);
                } else if (bean.code == 34198) {
                    int status = 0;
                    if (ksType == 0) {
                        status = 0;
                    } else {
                        status = 3;
                    }
                    BroadcastHelper.send(new Intent("com.zaltatro.android.action.ksmodule.status").setPackage(KGCommonApplication.getAppPackageName()).putExtra("KS_STATUS", status).putExtra("KS_TYPE", ksType));
                } else {
                    if(DebugLog.isDebug){
                    	DebugLog.logError("KS请求token失败", "status:" + bean.status + ",token:" + bean.token);
                    }
                    ToastUtils.showError(mDelegateFragment.getActivity(), "网络请求异常");
                    int status = 0;
                    if (ksType == 0) {
                        status = 0;
                    } else {
                        status = 2;
                    }
                    BroadcastHelper.send(new Intent("com.zaltatro.android.action.ksmodule.status").setPackage(KGCommonApplication.getAppPackageName()).putExtra("KS_STATUS", status).putExtra("KS_TYPE", ksType));
                }
            }
        });

    }

    /**
     * Time of the last accepted video-select call, used to ignore repeats within 1 second.
     */
    private long mLastVideoSelectTime;
    private String mVideoSelectCallback;
    /**
     * Set once per instance, so the video data from the fragment arguments is posted at most once.
     */
    private boolean mVideoDataPosted;


    /**
     * 上传短视频
     */
    private String handleVideoSelect(String json) {
        // Reset first, so a failed parse never leaves the previous call's callback name in place.
        mVideoSelectCallback = "";
        String url = "";
        int type = 0;
        try {
            JSONObject args = new JSONObject(json);
            mVideoSelectCallback = args.optString("cb");
            url = args.optString("url");
            type = args.optInt("type");
        } catch (Exception e) {
            // 参数解析失败时按默认类型处理
        }
        // Calls within 1000 ms of the last accepted one are dropped, except type 2, which is
        // guarded by mVideoDataPosted instead. abs() keeps the check working if the clock moves
        // backwards.
        if (type != 2 && Math.abs(System.currentTimeMillis() - mLastVideoSelectTime) < 1000) {
            return "";
        }
        // Updated before the type checks, so even a call rejected below, such as an empty url,
        // starts a new 1-second window.
        mLastVideoSelectTime = System.currentTimeMillis();
        if (type == 1) {
            if (TextUtils.isEmpty(url)) {
                return "";
            }
            Intent intent = new Intent();
            intent.putExtra("jump_new_page", true);
            intent.putExtra("jump_new_page_url", url);
            intent.setClass(mDelegateFragment.getContext(), WebViewSelectVideoActivity.class);
            mDelegateFragment.getActivity().startActivity(intent);
        } else if (type == 2) {
            if (mVideoDataPosted) {
                return "";
            }
            mVideoDataPosted = true;
            Bundle bd = mDelegateFragment.getArguments();
            // Expects the opening fragment to have been given "data_video" in its arguments.
            String jsonData = bd.getString("data_video");
            postVideoData(jsonData);
        } else {
            if (TextUtils.isEmpty(mVideoSelectCallback)) {
                return "";
            }
            Intent intent = new Intent();
            intent.setClass(mDelegateFragment.getContext(), WebViewSelectVideoActivity.class);
            // Request code 9 identifies the picker result when it comes back to the activity.
            mDelegateFragment.getActivity().startActivityForResult(intent, 9);
        }
        return "";
    }

    /**
     * 我发布过的
     */
    private void openPostedList() {
        mDelegateFragment.startFragment(PostListPostedFragment.class, null);
    }


}
