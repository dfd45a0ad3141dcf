/*
 * Runs one account login against the server on a background thread and pushes the result into the
 * app's session state, stores, broadcasts and statistics. Each public entry point (verify code,
 * token, open platform, saved record) writes its inputs into instance fields, sets loginMode and
 * queues doNetworkLogin on BackgroundExecutor, posting begin and end EventUserLogin events around
 * it. doNetworkLogin builds the body with LoginRequestBuilder, which reads those same fields,
 * posts it through Retrofit and, on a real-name verification answer, blocks on verifyLock until
 * loginReceiver wakes it, then calls itself again. Success flows into onLoginSucceeded and failure
 * into onLoginFailed or the bind callbacks. Setters such as setAccountInfo, setForceLogin or
 * setLoginListener must run before a login starts, because the builder and callbacks read them
 * while it runs.
 */
package com.zaltatro.common.useraccount.request;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zaltatro.android.support.dexfail.GitVersionHelper;
import com.zaltatro.common.account.AccountEvent;
import com.zaltatro.common.account.LoginRecorder;
import com.zaltatro.common.account.cache.SessionCache;
import com.zaltatro.common.account.impl.LoginRecorderImpl;
import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;
import com.zaltatro.common.apm.network.error.ApmError;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.base.AbsFrameworkFragment;
import com.zaltatro.common.base.ActivityLauncher;
import com.zaltatro.common.broadcast.BroadcastHelper;
import com.zaltatro.common.config.ConfigKey2;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.constant.AppPaths;
import com.zaltatro.common.datacollect.DataCollector;
import com.zaltatro.common.datacollect.vo.classify.ClassifyType;
import com.zaltatro.common.entity.EntityResult;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.exceptionreport.ExceptionReporter;
import com.zaltatro.common.msgcenter.MsgCenterHelper;
import com.zaltatro.common.network.NetworkErrorConverter;
import com.zaltatro.common.network.RequestBuilder;
import com.zaltatro.common.network.config.NetConfigUpdater;
import com.zaltatro.common.pending.PendingTask;
import com.zaltatro.common.pending.PendingTaskFactory;
import com.zaltatro.common.player.kugouplayer.NativeParams;
import com.zaltatro.common.config.PlayerConfig;
import com.zaltatro.common.settings.SettingsManager;
import com.zaltatro.common.service.util.ServiceHelper;
import com.zaltatro.common.statistics.StatisticsManager;
import com.zaltatro.common.statistics.login.LoginStatRecord;
import com.zaltatro.common.statistics.login.LoginStatTask;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.typed.TypedStatReporter;
import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.useraccount.AccountUtil;
import com.zaltatro.common.useraccount.ThirdBindAccountPresenter;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.useraccount.entity.LoginFailType;
import com.zaltatro.common.useraccount.entity.LoginResponseParser;
import com.zaltatro.common.useraccount.entity.MobileLoginInfo;
import com.zaltatro.common.useraccount.entity.MobileVerify;
import com.zaltatro.common.useraccount.entity.OpenPlatformInfo;
import com.zaltatro.common.useraccount.entity.ThirdLoginRecord;
import com.zaltatro.common.useraccount.entity.UserData;
import com.zaltatro.common.useraccount.entity.UserRequestBase;
import com.zaltatro.common.useraccount.entity.VerifyCodeInfo;
import com.zaltatro.common.useraccount.entity.VipCheckResult;
import com.zaltatro.common.useraccount.event.EventThirdLoginBindPhone;
import com.zaltatro.common.useraccount.event.EventUserLogin;
import com.zaltatro.common.useraccount.privilege.PrivilegeManager;
import com.zaltatro.common.useraccount.utils.LoginModeRecorder;
import com.zaltatro.common.useraccount.utils.UserAccountUtils;
import com.zaltatro.common.userinfo.store.UserInfoManager;
import com.zaltatro.common.utils.BackgroundExecutor;
import com.zaltatro.common.utils.DisplayUtils;
import com.zaltatro.common.utils.FileHelper;
import com.zaltatro.common.utils.LogUtil;
import com.zaltatro.common.utils.Md5Utils;
import com.zaltatro.common.utils.ThirdAppConfig;
import com.zaltatro.common.utils.UserDataStore;
import com.zaltatro.common.vip.musicpackage.request.MusicPackageStateRequest;
import com.zaltatro.framework.mymusic.MyMusicManager;
import com.zaltatro.framework.navigation.WebPageLauncher;
import com.zaltatro.framework.service.ipc.core.IpcDispatcher;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * One instance holds the state of one login at a time: every entry point overwrites the shared
 * fields, and the background thread reads them back through UserLogin.this, so two logins started
 * on the same instance would share and overwrite the same inputs.
 */
public class UserLogin {
    /**
     * Set by each doNetworkLogin call to that attempt's autoLogin argument, so it always reflects
     * the most recent attempt of any instance.
     */
    public static boolean isAutoLogin = false;
    /** An account switch is under way: the logins it makes are not the user's own. */
    public static volatile boolean isSwitchingAccount = false;
    /**
     * Set true when doNetworkLogin begins and false before each of its returns, including the
     * early returns for the bind branches and before each verification retry.
     */
    private static boolean loginInProgress = false;
    private static final String TAG = UserLogin.class.getSimpleName();
    /**
     * Sent as m_account in open-platform requests; every partner other than 3 uses qqAccount, so
     * partner 36 also sends this value.
     */
    public static String qqAccount = "";
    public static String sinaAccount = "";
    /**
     * Set to 1 in onLoginSucceeded inside loginStateLock, in the same block as the two success
     * broadcasts, so code that locks loginStateLock sees the state and the broadcasts change
     * together.
     */
    public static int loginState = 0;
    public static Object loginStateLock = new Object();
    /**
     * Set true once a success carries a non-empty token and a positive user id; nothing in this
     * class sets it back to false.
     */
    public static boolean hasLoggedIn = false;
    /**
     * Cleared when UserInfoManager returns an empty token immediately after saveToken, meaning the
     * saved token could not be read back.
     */
    public static boolean userInfoValid = true;
    /**
     * Supplied through setAccountInfo for verify-code logins: in mode 4 it picks the one-key URL
     * in getLoginUrls, adds the m_token_1, m_token_2, m_param and profile fields to the body and
     * decides the APM extras.
     */
    private MobileLoginInfo accountInfo;
    private Context context;
    /**
     * Verify code and mobile number are shared by mode 4 and by open-platform logins, where both
     * must be non-empty before the encrypted mobile block is added.
     */
    String verifyCode;
    String mobile;
    /**
     * Only 1, 3 and 36 have branches of their own (request account, loginTypeCode, stored platform
     * string, platform code); any other id falls to the defaults. The value persists on the
     * instance across later logins.
     */
    private int partnerId;
    private String username;
    /**
     * Set only by performLogin and only for partners 1, 3 and 36; any other partner keeps the
     * previous value, null on a fresh instance. ApmStatsTask sends it only when requestTime is
     * positive.
     */
    private String loginTypeCode;
    private String userId;
    private String token;
    private String openId, thirdCode;
    /**
     * In mode 3, force_login becomes 2 when forceVerify is set, else 1 when this flag is set, else
     * 1 only when no stored accounts of type 3 exist; mode 4 sends 1 only when this flag is set.
     */
    private boolean forceLoginFlag;
    /**
     * Also forwarded unchanged to ThirdBindListener.onThirdBindRequired.
     */
    private boolean forceVerify;
    /**
     * When non-empty in an open-platform login, adds to_verify=1 and puts this id as userid inside
     * the encrypted open-platform block.
     */
    private String verifyUserId;

    /**
     * Read by the mode 1 request branch and passed to loginClient.recordRequest after a success.
     */
    public VerifyCodeInfo getVerifyInfo() {
        return verifyInfo;
    }

    public void setVerifyInfo(VerifyCodeInfo verifyInfo) {
        this.verifyInfo = verifyInfo;
    }

    /**
     * verifyCode wins when present; backupCode is sent only when verifyCode is empty and verifyKey
     * is non-empty.
     */
    private VerifyCodeInfo verifyInfo;

    // for user verify information
    private MobileVerify mobileVerify;
    /**
     * Sent as businessid only when positive; loginWithType copies its sourceType here, so the -1
     * passed by loginByAccountWithSource leaves the field out of the request.
     */
    private int businessId = -1;
    /**
     * Selects both the URL in getLoginUrls and the request branch in buildRequestParams: 1 uses
     * the password URL key, 2 the token key, 3 the open-platform key and 4 the verify-code or
     * mobile key.
     */
    private int loginMode = 1;
    /**
     * Set only through setSource and added to the success broadcast as "source" when non-empty.
     */
    private String source;

    /**
     * Timing inputs for the APM report, all elapsedRealtime values: startTime is taken when a
     * login is queued or given by the partner caller, requestTime is set only by performLogin, and
     * resultTime is stamped when the answer is known.
     */
    private long startTime = 0;
    private long requestTime = 0;
    private long loginStartTime = 0;
    private long resultTime = 0;
    private boolean isAutoLoginMode;
    private OpenPlatformInfo openPlatformInfo;
    /**
     * Recreated per login; collects the auto-login flag and any failure reason, then travels to
     * the APM report unchanged.
     */
    private Bundle loginParams;
    /**
     * Built once in the constructor, with the registration activity's loginSource when that value
     * is non-empty; records successes, failures and request details.
     */
    private LoginRecorder loginClient;
    private SessionCache sessionCache;
    /**
     * Outcome handed to the APM report; stays at its previous value on paths that skip the success
     * and failure branches.
     */
    private boolean loginSuccess;
    private ThirdBindListener thirdBindListener;
    /**
     * Bridges real-name verification back to a waiting doNetworkLogin: success stores the returned
     * token and counts one more verification, cancel clears the token and resets the count, and
     * both wake the thread blocked on verifyLock. The waiting thread retries only when the token
     * is non-empty, so a cancel ends in the failure path.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context2, Intent intent) {
            String action = intent.getAction();
            if (LogUtil.isDebug) {
                LogUtil.verbose("UserLogin", "onReceive:" + action);
            }
            if (("real_name_verify_success").equals(action)) {
                verifyToken = intent.getStringExtra("key_real_name_verity_token");
                verifyDone = true;
                // Counts successful verifications in this instance; sent as
                // key_real_name_verity_num in the login failure broadcasts.
                verifyCount++;

                // notify must be called while holding verifyLock, otherwise Java throws
                // IllegalMonitorStateException; it wakes one thread waiting in doNetworkLogin.
                synchronized (verifyLock) {
                    verifyLock.notify(); //通知验证完成
                }
            } else if (("real_name_verify_cancel").equals(action)) {
                verifyToken = "";
                verifyDone = true;
                verifyCount = 0;

                synchronized (verifyLock) {
                    verifyLock.notify(); //通知验证完成
                }
                StatisticsReporter.onEvent(EasyTraceEvents.REAL_NAME_VERIFY_CANCEL);
            }
        }
    };

    /**
     * Starts every instance with no verification token, no completed verification and a zero
     * count, and registers loginReceiver for both verification actions; the end of doNetworkLogin
     * unregisters it again.
     */
    public UserLogin(String requsterName) {
        verifyToken = "";
        verifyDone = false;
        verifyCount =0;
        if (TextUtils.isEmpty(KgUserLoginAndRegActivity.loginSource)) {
            loginClient = new LoginRecorderImpl(KGCommonApplication.getContext(), requsterName);
        } else {
            loginClient = new LoginRecorderImpl(KGCommonApplication.getContext(), KgUserLoginAndRegActivity.loginSource, requsterName);
        }
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("real_name_verify_success");
        localIntentFilter.addAction("real_name_verify_cancel");
        BroadcastHelper.registerReceiver(this.loginReceiver, localIntentFilter);
    }

    /**
     * Despite the name, this goes through loginWithType and so logs in with mode 4, sending the
     * password argument as the verify code.
     */
    public void loginByAccount(String username, String password, Context context, boolean isAutoLogin) {
        loginByAccountWithSource(username, password, context, null, isAutoLogin);
    }

    public void loginByAccountWithSource(String username, String password, Context context, String source, boolean isAutoLogin) {
        loginWithType(username, password, context, source, -1, isAutoLogin);
    }

    /**
     * 用手机验证码登陆
     * @param username
     * @param password
     * @param context
     * @param source
     * @param sourceType
     * @param isAutoLogin
     */
    public void loginWithType(String username, String password, Context context, String source, int sourceType, boolean isAutoLogin) {
        // loginWithMode below sets loginMode to 4 again through startLoginAsync; the mode 4 body
        // is built from mobile and verifyCode stored here, not from the username and userId
        // arguments, which are null.
        this.loginMode = 4;
        this.context = context;
        this.loginParams = new Bundle();
        this.mobile = username;
        this.verifyCode = password;
        this.businessId = sourceType;
        loginWithMode(false, 4, null, null, source, context, isAutoLogin);
    }

    /**
     * Same as startLoginAsync with no open-platform info, so the mode 1 open-platform block is
     * never added through this path.
     */
    public void loginWithMode(boolean check, int loginType, String username, String userId, String token, Context context, final boolean skipVerify) {
        startLoginAsync(check, loginType, username, userId, token, null, context, skipVerify);
    }

    /**
     * Stores the inputs in fields, records the auto-login flag in loginParams, stamps startTime
     * and queues the work; the begin event carries isAutoLoginMode, and the end event is posted
     * once doNetworkLogin returns, whether the login succeeded or failed.
     */
    public void startLoginAsync(final boolean isAutoLogin, final int loginType, final String username, final String userId, final String token, final OpenPlatformInfo platform, final Context context, final boolean skipVerify) {
        this.context = context;
        this.isAutoLoginMode = isAutoLogin;
        this.username = username;
        this.userId = userId;
        this.token = token;
        this.loginMode = loginType;
        this.openPlatformInfo = platform;
        this.loginParams = new Bundle();
        String autoLogin = isAutoLogin? "1" : "2";
        loginParams.putString("",autoLogin);
        // Taken on the caller's thread before queueing, so the APM duration includes the wait for
        // the background executor.
        startTime = SystemClock.elapsedRealtime();
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (LogUtil.isDebug) {
                    LogUtil.debug("", "start login");
                }
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.event.EventUserLogin(1, isAutoLoginMode));
                // Fields are read through UserLogin.this at run time, so they hold whatever the
                // latest call on this instance stored, not necessarily the arguments of this call.
                doNetworkLogin(isAutoLoginMode, UserLogin.this.username, UserLogin.this.userId, UserLogin.this.token, skipVerify);
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.event.EventUserLogin(2));
                if (LogUtil.isDebug) {
                    LogUtil.debug("", "end login");
                }
            }
        });
    }

    /**
     * used by openPlatform.
     *
     * @param autoLogin
     * @param openId
     * @param partnerId
     * @param token
     * @param thirdCode
     * @param context
     */
    public void loginWithPartner(final boolean autoLogin, final String openId, final int partnerId, final String token, String thirdCode, Context context, long startTime, long requestTime) {
        // Thin wrapper over performLogin with no mobile verification and no verifyUserId.
        performLogin(autoLogin, openId, partnerId, token, thirdCode, context, startTime, requestTime, null, null, null);
    }

    /**
     * used by openPlatform.
     *
     * @param autoLogin
     * @param openId
     * @param partnerId
     * @param token
     * @param thirdCode
     * @param context
     */
    public void loginWithPartnerExtra(final boolean autoLogin, final String openId, final int partnerId, final String token, String thirdCode, Context context, long startTime, long requestTime, String mobile, String verifyCode) {
        // Adds a mobile number and verify code, which the mode 3 builder encrypts together only
        // when both are non-empty.
        performLogin(autoLogin, openId, partnerId, token, thirdCode, context, startTime, requestTime, mobile, verifyCode, null);
    }

    private boolean pendingCheck = false;
    private boolean reportEnabled = false;

    /**
     * When true, updateLoginState skips the VIP check and leaves the loggedIn and new-register
     * flags alone.
     */
    public void setPendingCheck(boolean pendingCheck) {
        this.pendingCheck = pendingCheck;
    }

    public void setForceLogin(boolean forceLogin) {
        this.forceLoginFlag = forceLogin;
    }

    public void setForceVerify(boolean forceVerify) {
        this.forceVerify = forceVerify;
    }

    /**
     * Runs an open-platform login (mode 3). The caller's startTime is kept, requestTime is stamped
     * now, and the caller's requestTime becomes loginStartTime. Example: auth began at 1000 ms,
     * the partner answered at 1800 and this runs at 1850, so APM receives start 1000, request 1850
     * and login start 1800.
     */
    public void performLogin(final boolean autoLogin, final String openId, final int partnerId, final String token, String thirdCode, Context context, long startTime, long requestTime, String mobile, String verifyCode, String verifyUserId) {
        this.context = context;
        this.loginMode = 3;
        this.isAutoLoginMode = autoLogin;
        this.openId = openId;
        this.partnerId = partnerId;
        this.verifyUserId = verifyUserId;
        this.thirdCode = thirdCode;
        this.startTime = startTime;
        this.requestTime = SystemClock.elapsedRealtime();
        this.loginStartTime = requestTime;
        this.resultTime = requestTime;
        this.loginParams = new Bundle();
        this.mobile = mobile;
        this.verifyCode = verifyCode;
        String autoLoginValue = autoLogin ? "1" : "2";
        // Partners other than 1, 3 and 36 leave loginTypeCode as it was from an earlier login on
        // this instance.
        if (partnerId == 3) {
            loginTypeCode = "2";//sina
        } else if (partnerId == 1) {
            loginTypeCode = "1";//qq
        } else if (partnerId == 36) {
            loginTypeCode = "3";//wechat
        }
        loginParams.putString("",autoLoginValue);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.event.EventUserLogin(1, false));
                // doNetworkLogin always receives false here, so the autoLogin argument only
                // reaches the auto-login flag stored in loginParams; skipVerify is the field set
                // by setSkipVerify, and openId travels in the username slot with the partner id as
                // text in the userId slot.
                doNetworkLogin(false, UserLogin.this.openId, UserLogin.this.partnerId + "", token, skipVerify);
                EventBus.getDefault().post(new com.zaltatro.common.useraccount.event.EventUserLogin(2));
                if (LogUtil.isDebug) {
                    LogUtil.debug("", "end login");
                }
            }
        });
    }

    /**
     * Replays a saved third-party attempt; the record's loginStartTime is passed as requestTime
     * and so becomes loginStartTime and the initial resultTime.
     */
    public void loginWithRecord(Context context, ThirdLoginRecord record) {
        performLogin(record.autoLogin, record.openId, record.partnerId, record.token, record.thirdCode, context, record.startTime, record.loginStartTime, record.mobile, record.verifyCode, record.verifyUserId);
    }

    /**
     * Returns the candidate URLs stored under the config key for the current mode, falling back to
     * the built-in default; only the first entry is used, as the Retrofit base URL and as the
     * failure detail. Modes outside 1 to 4 return null.
     */
    public String[] getLoginUrls() {
        String loginUrl = "https://account.example/v8/login_by_pwd";
        String userUrl = "https://account.example/v4/login_by_token";
        String oapUrl = "https://account.example/v5/login_by_openplat";
        String codeUrl = "https://account.example/v6/login_by_verifycode";
        String mobileUrl = "https://account.example/v3/login_by_mobile";
        if (loginMode == 1) {
            return NetworkErrorConverter.getUrls(ConfigKey2.LOGIN_BY_PWD_URL, loginUrl);
        } else if (loginMode == 2) {
            return NetworkErrorConverter.getUrls(ConfigKey2.LOGIN_BY_TOKEN_URL, userUrl);
        } else if (loginMode == 3) {
            return NetworkErrorConverter.getUrls(ConfigKey2.LOGIN_BY_OPENPLAT_URL, oapUrl);
        } else if (loginMode == 4) {
            if (accountInfo != null && accountInfo.isOneKeyLogin()) {
                return NetworkErrorConverter.getUrls(ConfigKey2.LOGIN_BY_MOBILE_URL, mobileUrl);
            } else {
                return NetworkErrorConverter.getUrls(ConfigKey2.LOGIN_BY_VERIFYCODE_URL, codeUrl);
            }
        }

        return null;
    }

    /**
     * Read only by the performLogin path; startLoginAsync passes its own skipVerify argument to
     * doNetworkLogin instead.
     */
    public void setSkipVerify(boolean skipVerify) {
        this.skipVerify = skipVerify;
    }

    private boolean skipVerify = false;
    /**
     * Becomes true only when the request throws; it is reported with each attempt and keeps the
     * EXCEPTION result from being replaced by NO_DATA.
     */
    boolean loginFailed = false;
    /**
     * Monitor shared between the background login thread, which waits on it, and loginReceiver,
     * which notifies it from the broadcast thread.
     */
    private final Object verifyLock = new Object();
    /**
     * Non-empty after a successful verification: the next LoginRequestBuilder splices it into the
     * body as "data", a non-empty value after waking triggers a retry, and it is sent in the
     * success broadcast.
     */
    private String verifyToken = "";
    private boolean verifyDone = false;
    private int verifyCount = 0;

    /**
     * Performs one login attempt synchronously on the calling background thread: build and sign
     * the body, post it, handle real-name verification by waiting and calling itself again, then
     * update settings, statistics and session state for success or failure. Each finished attempt
     * ends with the APM report and unregisters loginReceiver.
     */
    private void doNetworkLogin(final boolean autoLogin, final String username, final String userId, final String token, final boolean skipVerify) {
        AbsFrameworkFragment activity = ActivityLauncher.getCurrentFragment();
        // The pending task is built on the main thread for the current fragment, with a 300000 ms
        // (five minute) timeout; later code checks pendingTask for null before dismissing it.
        rx.Observable.just(activity).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public void call(Object fragment) {
                createPendingTask((AbsFrameworkFragment) fragment);
            }

            public void createPendingTask(AbsFrameworkFragment fragment) {
                pendingTask = PendingTaskFactory.newBuilder().setTimeout(300000L).setFragment(fragment).build();
            }
        });
        loginInProgress = true;
        isAutoLogin = autoLogin;
        this.isAutoLoginMode = autoLogin;
        this.username = username;
        this.token = token;
        this.userId = userId;
        loginFailed = false;
        if (LogUtil.isDebug) {
            LogUtil.debug("login_token", "" + !TextUtils.isEmpty(token));
        }


        // Retrofit needs a base URL ending in "/", and LoginApi posts to ".", so the request goes
        // to the first candidate URL itself; StringConverterFactory sends the body as JSON text
        // and returns the raw response string.
        retrofit2.Retrofit retrofit = new retrofit2.Retrofit.Builder().addConverterFactory(new UserLogin.StringConverterFactory())
                .baseUrl(getLoginUrls()[0] + "/")
                .build();

        // A new builder per attempt carries the current verifyToken, so a retry after verification
        // sends the token once.
        final LoginRequestBuilder builder = new LoginRequestBuilder(verifyToken);
        UserData userData = UserData.create();
        EnvironmentHelper.setAutoLogin(isAutoLoginMode);
        System.out.println("isAutuLogin: " + isAutoLoginMode);
        // Manual and automatic logins use different record types so their failures are counted
        // apart.
        LoginStatRecord record;
        if (!isAutoLoginMode) {
            record = new LoginStatRecord(6);
        } else {
            record = new LoginStatRecord(5);
        }
        ApmError tapmError = null;
        try {
            Map<String, String> headerMap = RequestBuilder.getInstance().getParamsProvider().getHeaders();
            // The body must be complete before signing, since the signature covers the parameter
            // map and this body text.
            String params = builder.buildRequestParams();

            String signature = NetworkErrorConverter.sign(DisplayUtils.getSignKey(), headerMap, params);
            headerMap.put("signature", signature);
            HashMap tHeaders = new HashMap<>();
            // The extra header map is sent as HTTP headers, while headerMap, signature included,
            // goes out as query parameters per the LoginApi annotations.
            if (skipVerify) {
                tHeaders.put("SUPPORT-CALM", 1);
            }

            retrofit2.Response<String> response = retrofit.create(LoginApi.class)
                    .postLogin(tHeaders, headerMap,
                            params).execute();

            String responseBody = response.body();
            LoginResponseParser result = new LoginResponseParser();
            result.parse(responseBody);
            result.fillData(userData);
            // Only a response with a verify token and status 0 reaches the verification branches;
            // every other response, successful ones with status 1 included, just records an
            // ApmError from the response and falls through to the outcome handling below.
            if (userData == null || TextUtils.isEmpty(userData.getVerifyToken()) || userData.getStatus() != 0) {
                tapmError = NetworkErrorConverter.errorFromResponse(response);
            } else if (!TextUtils.isEmpty(userData.getJumpUrl()) && userData.getErrorCode() == 34123) {
                Bundle localBundle = new Bundle();
                localBundle.putString("web_url", userData.getJumpUrl());
                localBundle.putString("web_title", "");
                localBundle.putBoolean("felxo_fragment_has_playing_bar", false);
                localBundle.putBoolean("extra_force_verity_realname", true);
                Context realActivity = ActivityLauncher.getCurrentFragment().getActivity();
                WebPageLauncher.getInstance().open(realActivity == null ? context : realActivity, "", localBundle);
                StatisticsReporter.onEvent(EasyTraceEvents.REAL_NAME_VERIFY_SHOW);
                synchronized (verifyLock) {
                    try {
                        // Waits with no timeout; an InterruptedException is only logged, after
                        // which the token check below decides the outcome.
                        verifyLock.wait(); //等待实名认证完成
                    } catch (InterruptedException e) {
                        LogUtil.printException(e);
                    }
                }

                // An empty token means the user cancelled, so the attempt fails with the response
                // error; otherwise the whole login runs again with the token in the body, and
                // return keeps this attempt from also handling the outcome.
                if (TextUtils.isEmpty(verifyToken)) {
                    tapmError = NetworkErrorConverter.errorFromResponse(response);
                } else {
                    loginInProgress = false;
                    doNetworkLogin(autoLogin, username, userId, token, skipVerify);
                    return;
                }
            } else if (!TextUtils.isEmpty(verifyToken)) {
                BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.login_faild")
                                .putExtra("key_real_name_verity_token", userData.getVerifyToken())
                                .putExtra("key_real_name_verity_num", verifyCount));
                synchronized (verifyLock) {
                    try {
                        verifyLock.wait(); //等待实名认证完成
                    } catch (InterruptedException e) {
                        LogUtil.printException(e);
                    }
                }
                if (TextUtils.isEmpty(verifyToken)) {
                    tapmError = NetworkErrorConverter.errorFromResponse(response);
                } else {
                    loginInProgress = false;
                    doNetworkLogin(autoLogin, username, userId, token, skipVerify);
                    return;
                }
            } else {
                tapmError = NetworkErrorConverter.errorFromResponse(response);
            }
        } catch (Exception e) {
            record.setResult(LoginFailType.EXCEPTION);
            loginFailed = true;
            tapmError = NetworkErrorConverter.errorFromException(e);

        } finally {
            if (LogUtil.isDebug) {
                LogUtil.debug("", "手机SampleMusic登录次数");
            }
            // Runs for every attempt, including one that returns to retry, so a verified login
            // reports once per request sent.
            ExceptionReporter.getInstance().
                    report(11761303,
                            "login," + loginFailed + "," + DisplayUtils.getNetworkName(context));
        }
        // Manual logins store the login way as 2 for a mobile-number username, 3 for open platform
        // and 1 otherwise; an automatic login changes any positive stored way to 3 and leaves 0
        // unchanged.
        if (!autoLogin) {
            if (AccountUtil.isMobileNumber(username)) {
                SettingsManager.getInstance().setLoginWay(2);
            } else if (loginMode == 3) {
                SettingsManager.getInstance().setLoginWay(3);
            } else {
                SettingsManager.getInstance().setLoginWay(1);
            }
        } else {
            if (SettingsManager.getInstance().getLoginWay() > 0) {
                SettingsManager.getInstance().setLoginWay(3);
            }
        }
        // Stays 4 when no branch below matches, such as a manual partner 3 login or an automatic
        // login whose stored platform is PLATFORM_SINA.
        int loginPlatform = 4;
        // Collection counts success only for a verify token with status 1; modes 3 and 4 also
        // report a third-party registration when the register state is 1.
        if (userData != null && !TextUtils.isEmpty(userData.getVerifyToken()) && userData.getStatus() == 1) {
            DataCollector.getInstance().reportLogin(userData.getUseridInt32(), autoLogin, true);
            if ((this.loginMode == 3 || this.loginMode == 4) && userData.getRegisterState() == 1) {
                DataCollector.getInstance().reportClassify(userData.getUseridInt32(), ClassifyType.CLASSIFY_THIRD_RESISTER, true);
            }
        } else {
            DataCollector.getInstance().reportLogin(0, autoLogin, false);
        }
        // The success and server-failure branches need a verify token; a response without one, or
        // an exception, goes to the final else.
        if (userData != null && !TextUtils.isEmpty(userData.getVerifyToken())) {
            if (userData.getStatus() == 1) {
                resultTime = SystemClock.elapsedRealtime();
                loginSuccess = true;
                try {
                    // A failure to hand the native token over is logged and does not stop the
                    // success handling.
                    NativeParams.setToken(userData.getNativeToken());
                } catch (Exception e) {
                    LogUtil.printException(e);
                    if (LogUtil.isDebug) {
                        LogUtil.info(TAG, "");
                    }
                }
                if (LogUtil.isDebug) {
                    LogUtil.debug("login_token", "登录成功之后获取到的新token:" + !TextUtils.isEmpty(userData.getToken()));
                }
                UserDataStore.saveLoginData(userData);
                String newToken = userData.getToken();
                long userid = userData.getUserid();
                // A success with an empty token or a non-positive user id clears the stored user
                // info instead of filling the environment, but the rest of the success handling
                // still runs.
                if (TextUtils.isEmpty(newToken) || userid <= 0){
                    UserInfoManager.getInstance().clear();
                }else {

                    EnvironmentHelper.setToken(newToken);
                    EnvironmentHelper.setUserId(userid);
                    EnvironmentHelper.setNickName(userData.getNickName());
                    EnvironmentHelper.setUserName(userData.getUserName());
                    EnvironmentHelper.setUserPicture(userData.getPicture());
                    SettingsManager.getInstance().setLoginExtra(userData.getLoginExtra());
                    SettingsManager.getInstance().setLoginExtension(userData.getLoginExtension());
                    if (LogUtil.isDebug) {
                        LogUtil.debug("", "uid : " + EnvironmentHelper.getUserId() + " nick : " + EnvironmentHelper.getNickName() + " name: " + EnvironmentHelper.getUserName());
                    }

                    UserInfoManager.getInstance().saveToken(newToken, userid);
                    UserInfoManager.getInstance().saveUserName(userid, userData.getUserName());
                    hasLoggedIn = true;
                    // Reads the token back right after saving; an empty result marks user info
                    // invalid and reports the user id and name.
                    if (TextUtils.isEmpty(UserInfoManager.getInstance().getToken())) {
                        userInfoValid = false;
                        ExceptionReporter.getInstance()
                                .report(11922699,
                                        GitVersionHelper.getGitVersion() + ",uid:"
                                                + userid + ",username:" + userData.getUserName());
                    }

                    // Uses the instance's partnerId even for non-partner modes, so a value left by
                    // an earlier open-platform login on this instance still applies here.
                    if (partnerId == 3) {
                        PlayerConfig.getInstance().setLoginPlatform("PLATFORM_SINA");
                    } else if (partnerId == 1) {
                        PlayerConfig.getInstance().setLoginPlatform("PLATFORM_QQ");
                    } else if (partnerId == 36) {
                        PlayerConfig.getInstance().setLoginPlatform("PLATFORM_WECHAT");
                    }

                    MyMusicManager.getInstance().onUserLogin(EnvironmentHelper.getUserId(), userData.getCloudListVersion());
                }

                String thirdPartnerName = "";
                // Platform codes: manual mode 4 gives 1 and stores PHONE_PWD; manual modes 1 and 2
                // give 1 for a mobile-number username and 0 otherwise; manual mode 3 gives 3 for
                // partner 1, 2 for 36, keeps 4 for 3 and 0 for others; automatic logins map the
                // stored platform string.
                if (!autoLogin) {
                    if (loginMode == 4) {
                        PlayerConfig.getInstance().setLoginPlatform("PHONE_PWD");
                        loginPlatform = 1;//手机登录
                    } else if (loginMode != 3) {
                        if (AccountUtil.isMobileNumber(username)) {
                            loginPlatform = 1;
                        } else {
                            loginPlatform = 0;
                        }
                    } else {
                        if (partnerId == 1) {
                            loginPlatform = 3;//QQ登录
                            thirdPartnerName = "qq";
                        } else if (partnerId == 36) {
                            loginPlatform = 2;//微信登录
                        } else if (partnerId != 3) {
                            loginPlatform = 0;
                        }
                    }
                } else { //autologin
                    String platform = PlayerConfig.getInstance().getLoginPlatform();
                    if ("PLATFORM_QQ".equals(platform)) {
                        loginPlatform = 3;//qq
                    } else if ("PLATFORM_WECHAT".equals(platform)) {
                        loginPlatform = 2;//wechat
                    } else if ("PHONE_PWD".equals(platform)) {
                        loginPlatform = 1;//手机登录
                    } else if (!"PLATFORM_SINA".equals(platform)) {
                        loginPlatform = 0;
                    }
                }
                // Stores the platform code and the account entry keyed by the user name returned
                // by the server.
                UserInfoManager.getInstance().saveLoginPlatform(userData.getUserName(), loginPlatform);
                UserInfoManager.getInstance().saveAccount(userData.getUserName(), userData.getToken(),userData.getUserid(),userData.getLoginTime());
                EnvironmentHelper.setNewRegister(userData.getRegisterState() == 1);
                // Runs before the login account is set and before loginClient records the success,
                // so listeners called from there see the environment updated but not yet the login
                // account.
                onLoginSucceeded(autoLogin, userData);
                EnvironmentHelper.setLoginAccount(this.username);

                if (loginClient != null) {
                    // Runs after onLoginSucceeded, so unless pendingCheck is set it clears the
                    // loggedIn flag onLoginSucceeded may have set and the new-register flag set
                    // just above.
                    updateLoginState();
                    loginClient.recordSuccess(userData.getUserid(), this.username, partnerId, null);
                    loginClient.recordRequest(this.loginMode, mobileVerify, getVerifyInfo());
                    if (!autoLogin) { //登陆上报
                        if (EnvironmentHelper.isLoginReportEnabled()) {
                            StatisticsReporter.onEvent(EasyTraceEvents.LOGIN_REPORT);
                            TypedTraceRecord stat = new TypedTraceRecord(StatEventRegistry.LOGIN_RESULT)
                                    .put("svar1", thirdPartnerName)
                                    .put("svar2", "");
                            TypedStatReporter.post(stat);
                        }
                    }

                    sessionCache = new SessionCache(KGCommonApplication.getContext());
                    sessionCache.save(userData.getUserid(), this.username);
                }

                // The login mode is remembered only when the server sent no jump URL.
                if (TextUtils.isEmpty(userData.getJumpUrl()))
                    new LoginModeRecorder().save(loginMode);
                // Enabled through setReportEnabled; a mode 3 login that registered a new user
                // reports a third-party registration instead of a plain success.
                if (reportEnabled) {
                    if (userData.getRegisterState() == 1 && loginMode == 3) {
                        StatisticsReporter.onEvent(new EasyTraceTask2(EasyTraceEvents.THIRD_REGISTER_LOGIN));
                    } else {
                        StatisticsReporter.onEvent(new EasyTraceTask2(EasyTraceEvents.LOGIN_SUCCESS));
                    }
                }

                // Opens the jump page with the activity of the fragment captured at the start of
                // this attempt, falling back to the stored context.
                if (!TextUtils.isEmpty(userData.getJumpUrl())) {
                    //跳转H5页面
                    Bundle localBundle = new Bundle();
                    localBundle.putString("web_url", userData.getJumpUrl());
                    localBundle.putString("web_title", "");
                    localBundle.putBoolean("felxo_fragment_has_playing_bar", false);
                    Context realActivity = null;
                    if (activity != null) {
                        realActivity = activity.getActivity();
                    }
                    WebPageLauncher.getInstance().open(realActivity == null ? context : realActivity, "", localBundle);
                }
                //实名认证上报
                if (!TextUtils.isEmpty(verifyToken)) {
                    StatisticsReporter.onEvent(EasyTraceEvents.REAL_NAME_VERIFY_LOGIN);
                }
            } else {
                // Mode 3 server errors 30798, 34182 and 34258 hand over to phone binding or the
                // bind listener and return at once, so the APM report, receiver unregistration and
                // onLoginFailed below do not run for them; 34182 and 34258 differ only in that
                // 34258 dismisses the pending task.
                if (loginMode == 3 && userData.getErrorCode() == 30798) {
                    EventBus.getDefault().post(new EventThirdLoginBindPhone(partnerId, openId, this.token, thirdCode));
                    loginInProgress = false;
                    if (pendingTask != null) {
                        pendingTask.dismiss();
                    }
                    return;
                } else if (loginMode == 3 && userData.getErrorCode() == 34182) {
                    if (thirdBindListener != null) {
                        ThirdBindAccountPresenter.SimpleThirdEntity entity = new ThirdBindAccountPresenter.SimpleThirdEntity(openId, this.token, thirdCode, "");
                        thirdBindListener.onThirdBindRequired(userData, partnerId, entity, forceVerify);
                    }
                    loginInProgress = false;
                    return;
                } else if (loginMode == 3 && userData.getErrorCode() == 34258) {
                    if (thirdBindListener != null) {
                        ThirdBindAccountPresenter.SimpleThirdEntity entity = new ThirdBindAccountPresenter.SimpleThirdEntity(openId, this.token, thirdCode, "");
                        thirdBindListener.onThirdBindRequired(userData, partnerId, entity, forceVerify);
                    }
                    if (pendingTask != null) {
                        pendingTask.dismiss();
                    }
                    loginInProgress = false;
                    return;
                }
                else {
                    // Any other server error records the code, reports manual logins, and
                    // delegates clean-up, listener and broadcast to onLoginFailed with the first
                    // URL as detail.
                    loginParams.putString("",userData.getErrorCode() + "");
                    resultTime = SystemClock.elapsedRealtime();
                    loginSuccess = false;
                    if (loginClient != null) {
                        loginClient.recordFailure(this.username, partnerId, userData.getErrorCode(), null);
                        if (!autoLogin) {
                            StatisticsReporter.onEvent(EasyTraceEvents.LOGIN_REPORT);
                        }
                    }

                    onLoginFailed(userData, record, getLoginUrls()[0], tapmError);
                }
            }

        } else {
            // Without a verify token the failure reason is the ApmError code, or "2" when there is
            // none; the listener gets the parsed data directly and onLoginFailed is not called on
            // this path.
            String failReason = tapmError != null ? tapmError.getErrorCode() : "2";
            this.loginParams.putString("",failReason);
            resultTime = SystemClock.elapsedRealtime();
            loginSuccess = false;
            if (loginListener != null) {
                loginListener.onLoginError(userData, this.pendingTask);
            }
            if (loginClient != null) {
                loginClient.recordFailure(this.username, partnerId, 0, null);
            }
            EnvironmentHelper.setUserLoginState(false);
            record.setDetail(getLoginUrls()[0]);
            // Keeps EXCEPTION set in the catch block and otherwise records NO_DATA.
            if (!loginFailed) {
                record.setResult(LoginFailType.NO_DATA);
            }

            record.setDetail(tapmError.getErrorDetail());
            StatisticsManager.post(new LoginStatTask(KGCommonApplication.getContext(), record));
        }

        // The APM task is handed to another component by name rather than run here; unregistering
        // afterwards means verification broadcasts no longer reach this instance.
        IpcDispatcher.post("@1:@jit:ApmStatisManager", new ApmStatsTask(startTime, resultTime, this.loginParams, loginSuccess, requestTime, loginStartTime, loginTypeCode, loginMode, accountInfo));
        BroadcastHelper.unregisterReceiver(loginReceiver);
        loginInProgress = false;
    }

    /**
     * Carries copies of the timing values and references to the Bundle and account info, so the
     * report can run wherever IpcDispatcher delivers it.
     */
    private static class ApmStatsTask implements Runnable {

        private long startTime;
        private long resultTime;
        private long requestTime;
        private long loginStartTime;
        private Bundle params;
        private boolean success;
        private String loginType;
        private int mode;
        private MobileLoginInfo account;

        public ApmStatsTask(long startTime2, long resultTime2, Bundle params2, boolean success2, long requestTime, long loginStartTime2, String loginType2, int loginMode, MobileLoginInfo account2){
            super();
            this.startTime = startTime2;
            this.resultTime = resultTime2;
            this.requestTime = requestTime;
            this.loginStartTime = loginStartTime2;
            this.params = params2;
            this.success = success2;
            this.loginType = loginType2;
            this.mode = loginMode;
            this.account = account2;
        }

        @Override
        public void run() {
            report(startTime,resultTime,params,success,requestTime ,loginStartTime,loginType,mode,account);
        }

        /**
         * A positive requestTime, set only by performLogin, means partner timings are used and
         * loginType is added; otherwise all three times are startTime and mode 4 adds "4" for
         * one-key logins, plus state_2 "1" or "0" depending on a profile, or "5" for code logins.
         * Example: requestTime 0 with a one-key account and no profile gives "4" and state_2 "0".
         */
        private static void report(long startTime, long resultTime, Bundle params, boolean success2, long requestTime, long loginStartTime, String loginType, int loginMode, MobileLoginInfo account) {
            ApmManager apm = ApmManager.getInstance();
            if (requestTime > 0) {
                apm.setStartTime(ApmDataEnum.APM_LOGIN,startTime);
                apm.setRequestTime(ApmDataEnum.APM_LOGIN, requestTime);
                apm.setLoginStartTime(ApmDataEnum.APM_LOGIN, loginStartTime);
                ApmManager.getInstance().putExtra("",loginType);
            } else {
                apm.setStartTime(ApmDataEnum.APM_LOGIN,startTime);
                apm.setRequestTime(ApmDataEnum.APM_LOGIN, startTime);
                apm.setLoginStartTime(ApmDataEnum.APM_LOGIN, startTime);
                if (loginMode == 4) {
                    if (account != null && account.isOneKeyLogin()) {
                        ApmManager.getInstance().putExtra("", "4");
                        if (account.getProfile() != null) {
                            ApmManager.getInstance().putExtra("state_2", "1");
                        } else {
                            ApmManager.getInstance().putExtra("state_2", "0");
                        }
                    } else {
                        ApmManager.getInstance().putExtra("", "5");
                    }
                }
            }
            apm.setSuccess(ApmDataEnum.APM_LOGIN,success2);
            apm.setParams(ApmDataEnum.APM_LOGIN,params);
            // end closes the APM_LOGIN measurement at resultTime, so the measured span runs from
            // startTime to the moment the result was known.
            apm.end(ApmDataEnum.APM_LOGIN, resultTime);
        }
    }

    /**
     * The VIP query runs only when force login is off, pendingCheck is false, the old-login
     * setting is on and the config value is "1"; a status of "1" posts a sticky VIP_CHANGED event,
     * anything else is only logged in debug builds.
     */
    private void updateLoginState() {
        boolean oldLogin = SettingsManager.getInstance().isOldLogin();
        boolean forceLogin = EnvironmentHelper.isForceLogin();
        boolean oriVipCare = ConfigManager.getInstance().getString(ConfigKey2.LOGIN_VIP_CHECK).equals("1");
        if (!forceLogin && !pendingCheck && oldLogin && oriVipCare) {
            VipInfoApi vipService = new VipInfoApi();
            VipCheckResult vipResult = vipService.loadVipInfo();
            if (vipResult != null) {
                if (("1").equals(vipResult.getStatus())) {
                    EventBus.getDefault().postSticky(new AccountEvent(AccountEvent.VIP_CHANGED));
                } else {
                    if (LogUtil.isDebug) {
                        LogUtil.verbose(TAG, "" + vipResult.getMessage());
                    }
                }
            }

        }
        if (!pendingCheck) {
            SettingsManager.getInstance().setLoggedIn(false);
            EnvironmentHelper.setNewRegister(false);
        }
    }

    /**
     * Fetches VIP data synchronously first and merges busi_vip into the login data, then publishes
     * the user to the environment and stores, starts background refreshes, runs a one-time cache
     * clean-up, sends the success broadcasts and finally calls the listener.
     */
    private void onLoginSucceeded(final boolean fromLogined, final UserData data) {
        EntityResult<UserData> vipData = UnionVipRequest.fetchAndSaveVip();
        if (vipData.getData() != null && vipData.isSuccess()) {
            data.setBusi_vip(vipData.getData().getBusi_vip());
        }
        EnvironmentHelper.setTempLogin(false);
        UserDataStore.saveUserData(data);
        EnvironmentHelper.setAutoLogin(data.getLoginFlag());
        EnvironmentHelper.setUserData(data);
        EnvironmentHelper.setUserLoginState(true);

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                NetConfigUpdater.getInstance().update(false, 1);
                // && binds tighter than ||, so this reads (vipType 1 to 4) or child VIP; vipType 5
                // with childIsVip 0 triggers no request.
                if (data.getVipType() > 0 && data.getVipType() < 5 || data.getChildIsVip() == 1) {
                    new MusicPackageStateRequest().request();
                    Intent intent5 = new Intent("com.zaltatro.android.action.music_package_state_change");
                    intent5.putExtra("key_login_type", fromLogined);
                    BroadcastHelper.sendBroadcast(intent5);
                }
            }
        });
        PrivilegeManager.getInstance().onLogin(fromLogined);

        // Once the stored cache version is 1, later logins skip the deletion.
        if (SettingsManager.getInstance().getCacheVersion() < 1) {
            SettingsManager.getInstance().setCacheVersion(1);
            FileHelper.deleteFile(SettingsManager.getInstance().getCachePath());
            FileHelper.deleteFile(SettingsManager.getInstance().getCacheFilePath(SettingsManager.getInstance().getCacheName()));
        }
        if (LogUtil.isDebug) {
            LogUtil.info("test", "ProcessUtil.isCover(context)==" + DisplayUtils.isCover(context));
        }

        // The loggedIn flag is set only when both checks pass; without pendingCheck,
        // updateLoginState clears it again afterwards.
        if (DisplayUtils.isCover(context) && EnvironmentHelper.hasLoginState()) {

            SettingsManager.getInstance().setLoggedIn(true);
        }
        MsgCenterHelper.onUserLogin();

        if (LogUtil.isDebug) {
            LogUtil.info("unicorntest", "登录成功广播：USER_LOGIN_SUCCESS_ACTION");
        }

        Intent intent = new Intent("com.zaltatro.android.user_login_success");
        intent.putExtra("key_login_type", fromLogined);
        intent.putExtra("key_login_mode", loginMode);
        intent.putExtra("key_real_name_verity_token", verifyToken);
        if (!TextUtils.isEmpty(source)) {
            intent.putExtra("source", source);
        }
        intent.putExtra("key_login_jump_url", !TextUtils.isEmpty(data.getJumpUrl()));

        if (LogUtil.isDebug) {
            LogUtil.debug("", "UserLogin 发出登录成功广播");
        }

        // Both broadcasts and loginState change inside loginStateLock, so a reader holding the
        // lock never sees state 1 without the broadcasts having been sent.
        synchronized (loginStateLock) {
            BroadcastHelper.sendGlobalBroadcast(new Intent("com.zaltatro.android.user_x5_login_success"));
            BroadcastHelper.sendBroadcast(intent);
            loginState = 1;
        }

        if (LogUtil.isDebug) {
            LogUtil.verbose("OrderUtils", "");
        }
        ServiceHelper.refreshUserState();
        Intent localIntent = new Intent("local_broadcasr_action");
        BroadcastHelper.sendBroadcast(localIntent);
        if (this.loginListener != null) {
            this.loginListener.onLoginSuccess(data, this.loginMode, this.pendingTask);
            // Receives the token and userId fields stored for this login together with the new
            // token from the server; for open-platform logins the token field holds the partner
            // access token.
            loginListener.onAccountUpdated(fromLogined, data.getUserName(), token, userId, data.getToken(), pendingTask);
        }

        SettingsManager.getInstance().setLoginChanged(true);
        SettingsManager.getInstance().setLoginRefreshed(true);
    }

    /**
     * Handles a server-side failure: refreshes user state, clears the login and user info, logs to
     * the login file, tells the listener with the verification flag, partner and mode filled in,
     * broadcasts the failure, and posts stats unless the code is 30702 or 30703.
     */
    private void onLoginFailed(UserData data, LoginStatRecord record, String loginTypeName, ApmError apmError) {
        ServiceHelper.refreshUserState();
        String resultCode;
        // A null result gives an empty result code, which matches neither excluded code.
        if (data == null) {
            resultCode = "";
        } else {
            resultCode = String.valueOf(data.getErrorCode());
        }
        EnvironmentHelper.setUserLoginState(false);
        EnvironmentHelper.clearUserInfo();

        LogUtil.trace("手动登录失败重置用户信息");
        FileHelper.appendText(AppPaths.logDir + "login.log", "手动登录失败重置用户信息");

        if (this.loginListener != null) {
            data.setRealNameVerified(this.verifyDone);
            data.setPartnerId(partnerId);
            data.setLoginType(loginMode);
            this.loginListener.onLoginError(data, this.pendingTask);
        }

        BroadcastHelper.sendBroadcast(new Intent("com.zaltatro.android.login_faild")
                        .putExtra("key_real_name_verity_token", data.getVerifyToken())
                        .putExtra("key_real_name_verity_num", verifyCount));
        if (resultCode.equals("30702") || resultCode.equals("30703")) {
            return;
        }

        record.setDetail(loginTypeName);
        record.setResult(LoginFailType.SERVER_ERROR);
        record.setDetail(apmError.getErrorDetail());
        record.setResult(resultCode);
        StatisticsManager.post(new LoginStatTask(KGCommonApplication.getContext(), record));
    }

    public void setUserInfo(MobileVerify mobileVerify) {
        this.mobileVerify = mobileVerify;
    }

    public void setAccountInfo(MobileLoginInfo accountInfo) {
        this.accountInfo = accountInfo;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Listener methods are called directly from doNetworkLogin, onLoginSucceeded and
     * onLoginFailed, so with the shown entry points they run on the BackgroundExecutor thread.
     */
    private LoginListener loginListener = null;
    private PendingTask pendingTask;

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    /** A sign-in page hears the login's answer on the main thread. */
    public void setLoginCallback(LoginCallback callback) {
        // Stores the callback in the single listener slot, replacing any listener set earlier.
        setLoginListener(callback);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThirdBindListener(ThirdBindListener thirdBindListener) {
        this.thirdBindListener = thirdBindListener;
    }

    /**
     * onLoginSuccess and onAccountUpdated follow each other on success; onLoginError comes from
     * onLoginFailed or from the no-token branch.
     */
    public interface LoginListener {
        void onLoginBegin(PendingTask pendingTask);

        void onAccountUpdated(boolean autoLogin, String userName, String token, String userId, String newToken, PendingTask pendingTask);

        void onLoginSuccess(UserData accountInfo, int loginMode, PendingTask pendingTask);

        void onLoginError(UserData accountInfo, PendingTask pendingTask);
    }

    /**
     * Called for open-platform server errors 34182 and 34258 with the partner's openid, token and
     * code packed into the entity.
     */
    public interface ThirdBindListener {
        void onThirdBindRequired(UserData data, int partnerId, ThirdBindAccountPresenter.SimpleThirdEntity token, boolean forceVerify);
    }

    /**
     * Inner class so it can read the outer login fields while building; extraData holds the
     * real-name token passed in, if any.
     */
    public class LoginRequestBuilder extends UserRequestBase {
        String extraData = "";

        public LoginRequestBuilder(String realNameToken) {
            super(true, true);
            this.extraData =  realNameToken;
        }

        @Override
        public String getGetRequestParams() {
            return "";
        }

        @Override
        public String getUrl() {
            return null;
        }

        /**
         * Fills the inherited params map for the current loginMode, adds device id and build
         * version, serializes to JSON and splices in the real-name token. Returns null if any step
         * throws.
         */
        public String buildRequestParams() {
            try {
                Md5Utils util = new Md5Utils();

                params.put("dfid", SettingsManager.getInstance().getDfid());
                params.put("plat", 1);

                // Token login sends the user id in plain text and encrypts the client time
                // together with the token.
                if (loginMode == 2) {
                    params.put("userid", userId);
                    HashMap clienttimeMap = new HashMap<>();
                    clienttimeMap.put("clienttime", clientTime);
                    clienttimeMap.put("token", token);
                    String clienttime = NativeParams.encryptWithT0(clienttimeMap);
                    params.put("", clienttime);
                } else if (loginMode == 1) {
                    // Password login encrypts an MD5 of the token field with the millisecond
                    // client time and any mobile verification details.
                    String encodedUsername = UserAccountUtils.encodeUsername(username);
                    params.put("username", encodedUsername);
                    HashMap<String, Object> veryfyMap = new HashMap<>();
                    veryfyMap.put("clienttime_ms", clientTimeMs);
                    veryfyMap.put("", util.getMd5(token));
                    if (mobileVerify != null) {
                        veryfyMap.put("code", mobileVerify.code);
                        veryfyMap.put("mobile", mobileVerify.mobile);
                        veryfyMap.put("force", mobileVerify.getForce());
                    }

                    String veryfyData = NativeParams.getEncryptText(veryfyMap);
                    params.put("", veryfyData);
                    // Example: an empty verifyCode with backupCode set but verifyKey empty sends
                    // neither verifycode nor verifykey.
                    if (getVerifyInfo() != null && !TextUtils.isEmpty(getVerifyInfo().verifyCode)) {
                        params.put("verifycode", getVerifyInfo().verifyCode);
                        params.put("verifykey", getVerifyInfo().verifyKey);
                    } else if (getVerifyInfo() != null && !TextUtils.isEmpty(getVerifyInfo().backupCode)) {
                        if (!TextUtils.isEmpty(getVerifyInfo().verifyKey)) {
                            params.put("verifycode", getVerifyInfo().backupCode);
                            params.put("verifykey", getVerifyInfo().verifyKey);
                        }
                    }

                    // Only password logins given open-platform info through startLoginAsync add
                    // this encrypted openid and partner block.
                    if (openPlatformInfo != null) {
                        HashMap<String, Object> openPlatMap = new HashMap<>();
                        openPlatMap.put("clienttime_ms", clientTimeMs);
                        openPlatMap.put("openid", openPlatformInfo.getOpenId());
                        openPlatMap.put("partnerid", openPlatformInfo.getPartnerId());
                        String openPlatformData = NativeParams.getEncryptText(openPlatMap);
                        params.put("", openPlatformData);
                        params.put("access_token", openPlatformInfo.getAccessToken());
                    }

                    params.put("support_third", "3");
                    params.put("support_multi", 1);
                    params.put("support_verify", 1);
                    // The key is derived from the same clientTimeMs placed in the encrypted
                    // blocks.
                    String keyStr = UserAccountUtils.buildKey(appId, appKey, clientVer, String.valueOf(clientTimeMs));
                    params.put("key", keyStr);
                    params.put("m_des", 1);
                } else if (loginMode == 3) {
                    if (partnerId == 1) {
                        params.put("m_account", UserLogin.qqAccount);
                        params.put("third_appid", "");
                    } else if (partnerId == 3) {
                        params.put("m_account", UserLogin.sinaAccount);
                    } else {
                        params.put("m_account", UserLogin.qqAccount);
                    }
                    HashMap<String, Object> openPlatMap = new HashMap<>();
                    openPlatMap.put("clienttime_ms", clientTimeMs);
                    // Partner 36 sends "-" as the openid and adds the third-party app id from the
                    // config at index 7 with the code; other partners send their openid.
                    if (partnerId == 36) {
                        openPlatMap.put("openid", "-");
                        params.put("access_token", token);
                        params.put("third_appid", ThirdAppConfig.getInstance().getAppId(7));
                        params.put("third_code", thirdCode);
                    } else {
                        openPlatMap.put("openid", openId);
                        params.put("access_token", token);
                    }
                    openPlatMap.put("clienttime_ms", clientTimeMs);
                    openPlatMap.put("partnerid", partnerId);
                    if (!TextUtils.isEmpty(verifyUserId)) {
                        params.put("to_verify", 1);
                        openPlatMap.put("userid", verifyUserId);
                    }
                    String openPlatformData = NativeParams.getEncryptText(openPlatMap);
                    params.put("", openPlatformData);
                    params.put("force_bind", 1);

                    if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                        HashMap mobileTokenMap = new HashMap<>();
                        mobileTokenMap.put("clienttime", clientTime);
                        mobileTokenMap.put("mobile", mobile);
                        mobileTokenMap.put("code", verifyCode);
                        String mobileToken = NativeParams.getEncryptText(mobileTokenMap);
                        params.put("", mobileToken);
                    }
                    // Example: neither flag set and no stored accounts of type 3 gives force_login
                    // 1; with one stored account it sends 0.
                    if (forceVerify) {
                        params.put("force_login", 2);
                    } else if (forceLoginFlag){
                        params.put("force_login", 1);
                    }  else {
                        boolean noLocalLoginData = UserInfoManager.getInstance().getAccounts(3, -1).isEmpty();
                        params.put("force_login", noLocalLoginData ? 1 : 0);
                    }
                } else if (loginMode == 4) {
                    // Verify-code login sends the mobile in plain text and again inside the
                    // encrypted block with the code.
                    params.put("mobile", mobile);
                    HashMap<String, Object> mapData = new HashMap<String, Object>();
                    mapData.put("clienttime_ms", clientTimeMs);
                    mapData.put("code", verifyCode);
                    mapData.put("mobile", mobile);
                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getUserId())) {
                        mapData.put("userid", accountInfo.getUserId());
                    }

                    if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getVerifyUserId())) {
                        params.put("to_verify", 1);
                        // A verify user id replaces the account's own user id put just above in
                        // the same map.
                        mapData.put("userid", accountInfo.getVerifyUserId());
                    }
                    // One-key logins add two encrypted tokens: access id, key and operator in
                    // m_token_1, access token in m_token_2.
                    if (accountInfo != null && accountInfo.isOneKeyLogin()) {
                        HashMap<String, Object> authData = new HashMap<String, Object>();
                        authData.put("clienttime_ms", clientTimeMs);
                        authData.put("access_id", accountInfo.getAccessId());
                        authData.put("access_key", accountInfo.getAccessKey());
                        authData.put("comm_oper", accountInfo.getCommOper());
                        String m_token = NativeParams.getEncryptText(authData);
                        params.put("m_token_1", m_token);
                    }
                    if (accountInfo != null) {
                        if (accountInfo.isOneKeyLogin()) {
                            HashMap<String, Object> authData = new HashMap<String, Object>();
                            authData.put("clienttime_ms", clientTimeMs);
                            authData.put("access_token", accountInfo.getAccessToken());
                            String m_sec_token = NativeParams.getEncryptText(authData);
                            params.put("m_token_2", m_sec_token);
                        }

                        if (accountInfo.getProfile() != null) {
                            params.put("nickname", accountInfo.getProfile().nickname);
                            params.put("", accountInfo.getProfile().description);
                            params.put("photo", accountInfo.getProfile().photo);
                        }
                    }
                    if (accountInfo != null && accountInfo.isOneKeyLogin() && accountInfo.getTokenParams() != null) {
                        HashMap<String, Object> authData = new HashMap<String, Object>();
                        authData.put("atExpiresIn", accountInfo.getTokenParams().atExpiresIn);
                        authData.put("loginMode", accountInfo.getTokenParams().loginMode);
                        authData.put("refreshToken", accountInfo.getTokenParams().refreshToken);
                        authData.put("rfExpiresIn", accountInfo.getTokenParams().rfExpiresIn);
                        String tokenEncrypt = NativeParams.getEncryptText(authData);
                        params.put("m_param", tokenEncrypt);
                    }

                    // The MD5 of the token enters the encrypted block only when a token is
                    // present.
                    if (!TextUtils.isEmpty(token)) {
                        mapData.put("", util.getMd5(token));
                    }

                    if (businessId > 0) {
                        params.put("businessid", UserLogin.this.businessId);
                    }

                    if (forceLoginFlag) {
                        params.put("force_login", 1);
                    }

                    String tokenEncrpt = NativeParams.getEncryptText(mapData);
                    params.put("", tokenEncrpt);
                    params.put("support_multi", 1);

                    String keyStr = UserAccountUtils.buildKey(appId, appKey, clientVer, String.valueOf(clientTimeMs));
                    params.put("key", keyStr);
                }
                // An absent device id is sent as an empty string.
                params.put("dev", TextUtils.isEmpty(DisplayUtils.getDeviceId()) ? "" : DisplayUtils.getDeviceId());
                params.put("gitversion", GitVersionHelper.getGitVersion());
                String content = UserAccountUtils.toJson(params);
                if (!TextUtils.isEmpty(extraData)) {
                    extraData = "\"data\":" + extraData;
                    // Drops the final closing brace and appends the token as the data value,
                    // inserted as-is without quoting, so it must already be valid JSON text.
                    // Example: {"plat":1} with token T becomes {"plat":1,"data":T}.
                    content = content.substring(0, content.length() - 1) + "," + extraData + "}";
                }
                if (LogUtil.isDebug) {
                    // Only the length is logged, keeping the body out of the debug log.
                    LogUtil.verbose("USERLOGIN", "" + (content == null ? 0 : content.length()));
                }
                return content;
            } catch (Exception e) {
                LogUtil.printException(e);
                return null;
            }
        }
    }

    /**
     * Lets Retrofit pass the JSON body as plain text and hand the response back as a raw string
     * for LoginResponseParser.
     */
    private static class StringConverterFactory extends retrofit2.Converter.Factory {
        @Override
        public retrofit2.Converter<ResponseBody, String> responseBodyConverter(Type type, Annotation[] annotations, retrofit2.Retrofit retrofit) {
            return new retrofit2.Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    // string() reads the whole response body into memory at once.
                    return value.string();
                }
            };
        }
        @Override
        public retrofit2.Converter<String, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, retrofit2.Retrofit retrofit) {

            return new retrofit2.Converter<String, RequestBody>() {
                @Override
                public RequestBody convert(String value) throws IOException {
                    // Marks the body as UTF-8 JSON.
                    return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), value);
                }
            };
        }
    }

    public interface LoginApi {
        /**
         * "." resolves against the base URL ending in "/", so the POST goes to the login URL
         * itself.
         */
        @retrofit2.http.POST(".")
        retrofit2.Call<String> postLogin(@retrofit2.http.HeaderMap Map<String, String> headers, @retrofit2.http.QueryMap Map<String, String> queryParams, @retrofit2.http.Body String body);
    }
}
