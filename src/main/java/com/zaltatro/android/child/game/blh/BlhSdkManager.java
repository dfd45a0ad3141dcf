/*
 * Singleton that sets up BAicSdk and keeps it in step with the app's account state. init passes
 * the app id, user, version code, and this package's login and pay activities; runWhenReady defers
 * work such as launchUnit until init has run, using cached credentials from AppSettings or a token
 * fetched from VideoApi. onUserAction handles login and logout broadcasts by refreshing or
 * clearing those cached credentials and updating the SDK user. It also records course ids
 * registered in this process, which BlhPayV2Activity checks to block a repeat purchase. The
 * fetchingToken flag is shared, so only one token request runs at a time across both paths.
 */
package com.zaltatro.android.child.game.blh;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zaltatro.android.app.KGApplication;
import com.zaltatro.android.app.video.newHttp.BaseCallback;
import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.ums.util.UmsThrottle;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.garsavik.aic.common.BAicSdk;
import com.garsavik.aic.uiver.activity.UnitySecAndUnitActivity;
import com.garsavik.aic.uiver.activity.VideoUnitActivity;

import java.util.LinkedList;
import java.util.List;

public class BlhSdkManager {
    /**
     * Created on the first add; null means nothing is registered yet, which isRegistered treats as
     * false.
     */
    private List<String> registeredIds;
    /**
     * Set at the start of init and never reset; from then on runWhenReady runs work immediately.
     */
    private boolean initialized;
    private static final String TAG = BlhSdkManager.class.getSimpleName();
    /**
     * Shared by runWhenReady and the login branch of onUserAction, so a request from either blocks
     * the other until its callback clears the flag.
     */
    private boolean fetchingToken;

    public static BlhSdkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Holder idiom: the instance is built once, when getInstance first loads this nested class.
     */
    private static class SingletonHolder {
        private static final BlhSdkManager INSTANCE = new BlhSdkManager();
    }
    private BlhSdkManager() {
    }

    /**
     * 初始化sdk
     * @param userId 用户id
     * @param token 用户token
     */
    public void init(String userId, String token) {
        initialized = true;
        // The test-environment flag picks the app id here and the host below.
        String appId = KGLog.isTestEnv() ? "YOUR_TEST_APP_ID" : "YOUR_APP_ID";
        BAicSdk.init(KGCommonApplication.getAttachApplication(), appId, userId, token,
                String.valueOf(UmsThrottle.getVersionCode(KGApplication.getContext())), "");
        // Registers the two activities of this package by canonical name as the SDK's login and
        // pay pages.
        BAicSdk.setLoginActivityPath(BlhLoginCheckActivity.class.getCanonicalName());
        BAicSdk.setPayActivityPath(BlhPayV2Activity.class.getCanonicalName());
        BAicSdk.setHost(KGLog.isTestEnv());
    }

    private void runWhenReady(Runnable runnable) {
        //sdk已初始化，直接运行参数
        if (initialized) {
            runnable.run();
            return;
        }
        //先读取缓存token
        final String userId = AppSettings.getInstance().getChildBlhUserId();
        final String token = AppSettings.getInstance().getChildBlhToken();
        //未登录，初始化后以空字符串更新用户
        if (!EnvironmentHelper.isUserLogin()) {
            if (KGLog.DEBUG) KGLog.debug(TAG, "init: 未登录状态下初始化");
            init(userId, token);
            BAicSdk.updateUser("", "");
            runnable.run();
            return;
        }
        //读取缓存，不为空时直接压入
        if (!TextUtils.isEmpty(token)) {
            if (KGLog.DEBUG) KGLog.debug(TAG, "init: token不为空状态下初始化");
            init(userId, token);
            BAicSdk.updateUser(userId, token);
            runnable.run();
            return;
        }

        //已登录但token缓存为空，请求接口获取token后再初始化
        if (fetchingToken) {
            return;
        }
        fetchingToken = true;
        VideoApi.getInstance().getBlhAccessToken().enqueue(new BaseCallback<BaseResponse<BlhAK>>() {
            @Override
            public void onSuccess(BaseResponse<BlhAK> response) {
                if (KGLog.DEBUG) KGLog.debug(TAG, "init: 获取token成功，开始初始化");
                fetchingToken = false;
                BlhAK blhConfigData = response.data;
                //更新缓存
                AppSettings.getInstance().setChildBlhUserId(blhConfigData.userId);
                AppSettings.getInstance().setChildBlhToken(blhConfigData.userToken);
                //初始化并执行后续代码
                init(blhConfigData.userId, blhConfigData.userToken);
                runnable.run();
            }

            @Override
            public void handleError(int code, String message) {
                fetchingToken = false;
                if (KGLog.DEBUG) KGLog.debug(TAG, "init: 获取token失败");
                // initialized stays false, so the next runWhenReady call repeats the fetch.
                ToastUtils.showToast(KGApplication.getContext(), "启动失败，请重试");
            }
        });
    }

    /**
     * 处理用户登录登出事件
     * @param action 登录登出广播常量
     */
    public void onUserAction(String action) {
        if (action == null) return;
        switch (action) {
            //登录事件，仅在sdk已初始化时处理
            case "com.zaltatro.android.user_login_success":
                // Before init, a login is ignored; runWhenReady reads the cache or fetches a token
                // when the SDK is first needed.
                if (!initialized) return;
                //先读取缓存token
                final String userId = AppSettings.getInstance().getChildBlhUserId();
                final String token = AppSettings.getInstance().getChildBlhToken();
                //读取缓存，不为空时直接更新
                if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(token)) {
                    BAicSdk.updateUser(userId, token);
                    break;
                }
                //没有缓存，先请求接口存到本地，再更新token
                if (fetchingToken) return;
                fetchingToken = true;
                VideoApi.getInstance().getBlhAccessToken().enqueue(new BaseCallback<BaseResponse<BlhAK>>() {
                    @Override
                    public void onSuccess(BaseResponse<BlhAK> response) {
                        fetchingToken = false;
                        BlhAK blhConfigData = response.data;
                        AppSettings.getInstance().setChildBlhUserId(blhConfigData.userId);
                        AppSettings.getInstance().setChildBlhToken(blhConfigData.userToken);
                        BAicSdk.updateUser(blhConfigData.userId, blhConfigData.userToken);
                    }

                    @Override
                    public void handleError(int code, String message) {
                        fetchingToken = false;
                        if (KGLog.DEBUG) KGLog.debug(TAG, "init: 获取token失败");
                    }
                });
                break;
            case "com.zaltatro.android.user_logout":
                //清除token缓存
                AppSettings.getInstance().setChildBlhUserId("");
                AppSettings.getInstance().setChildBlhToken("");
                //已初始化，以空字符串更新token
                if (initialized) {
                    BAicSdk.updateUser("", "");
                }
                break;
        }
    }

    //保存已注册的课程id
    public void addRegisteredId(String id) {
        if (registeredIds == null) {
            registeredIds = new LinkedList<>();
        }
        // Duplicates are kept; contains still finds the id, at linear cost on the LinkedList.
        registeredIds.add(id);
    }

    public boolean isRegistered(String id) {
        return registeredIds != null && registeredIds.contains(id);
    }

    /**
     * 使用sdk打开一个单元
     * @param activity 上下文
     * @param unitId 需要打开的单元id，即cateId
     */
    public void launchUnit(final Activity activity, final int unitId) {
        //确保sdk初始化后再启动页面
        runWhenReady(new Runnable() {
            @Override
            public void run() {
                // unitType 1 opens the Unity unit activity and 2 the video one; an unknown unit or
                // any other type starts nothing.
                BlhUnitInfo unitInfo = BlhGameChecker.findUnit(unitId);
                Class<?> cls = null;
                if (unitInfo != null) {
                    if (unitInfo.unitType == 1) {
                        cls = UnitySecAndUnitActivity.class;
                    } else if (unitInfo.unitType == 2) {
                        cls = VideoUnitActivity.class;
                    }
                }
                if (cls != null) {
                    Intent intent = new Intent(activity, cls);
                    // The unit id travels as a string under "cateId".
                    intent.putExtra("cateId", String.valueOf(unitId));
                    activity.startActivity(intent);
                }
            }
        });

    }

    /** The main screen's name for onUserAction: a sign-in or sign-out broadcast (action). */
    public void onAction(String action) {
        // Passes the action unchanged to onUserAction.
        onUserAction(action);
    }
}
