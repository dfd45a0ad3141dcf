/*
 * Makes sure the user is signed in and that the BAicSdk has a user id and token, then closes
 * itself. If the user is not signed in, it opens the login page, and the next onResume finishes
 * this page, calling the SDK's login callback when login succeeded. With a cached id and token it
 * pushes them to the SDK and finishes at once. Otherwise it shows a progress dialog, requests a
 * token on the io scheduler, and on the main thread caches the pair and updates the SDK; the
 * listener passed with the dialog calls finish. onDestroy unsubscribes the pending request.
 */
package com.zaltatro.android.child.game.blh;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaltatro.android.app.video.newHttp.VideoApi;
import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.base.ui.ProgressDialogHelper;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.app.KgUserLoginAndRegActivity;
import com.zaltatro.common.useraccount.utils.SubscriptionUtils;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.common.utils.ToastUtils;
import com.zaltatro.fanxing.base.BaseActivity;
import com.zaltatro.framework.setting.preferences.AppSettings;
import com.garsavik.aic.common.BAicSdk;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class BlhLoginCheckActivity extends BaseActivity{

    /**
     * Set only when onCreate sends the user to the login page; onResume uses it to tell that the
     * user has come back from that page.
     */
    private boolean startedLogin;
    private static final String TAG = BlhLoginCheckActivity.class.getSimpleName();
    private Subscription subscription;
    /**
     * False until the first onResume ends, so the resume that directly follows onCreate never
     * finishes the page; only a later resume, after the login page closes, does.
     */
    private boolean resumed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先检测是否登录
        if (!EnvironmentHelper.isUserLogin()) {
            //未登录，打开登录页面
            startActivity(new Intent(mActivity, KgUserLoginAndRegActivity.class));
            startedLogin = true;
            // Skips the token lookup entirely; after login the page finishes in onResume rather
            // than fetching a token.
            return;
        }

        final String userId = AppSettings.getInstance().getChildBlhUserId();
        final String userToken = AppSettings.getInstance().getChildBlhToken();
        //直接用缓存的token更新，并结束自己
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userToken)) {
            BAicSdk.updateUser(userId, userToken);
            finish();
            return;
        }

        //显示加载弹窗，弹窗关闭时结束页面
        showProgressDialog(ProgressDialogHelper.forActivity(this), 4, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        //没有缓存的token，请求接口重新获取token
        subscription = Observable.just("").map(new Func1<String, BlhAK>() {
            @Override
            public BlhAK call(String s) {
                // Exceptions from the request, or an empty response, are passed on to the error
                // handler.
                try {
                    BaseResponse<BlhAK> response = VideoApi.getInstance().getBlhAccessToken().execute().body();
                    if (response != null && response.data != null) return response.data;
                } catch (Exception e) {
                    // Exceptions.propagate wraps the exception so it can leave call(), and the
                    // chain delivers it to the error Action1.
                    throw Exceptions.propagate(e);
                }
                throw new IllegalStateException("empty token response");
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BlhAK>() {
            @Override
            public void call(BlhAK blhConfigData) {
                dismissProgressDialog();
                //更新缓存并更新blh的token
                AppSettings.getInstance().setChildBlhUserId(blhConfigData.userId);
                // Caching the pair lets the next launch take the fast path in onCreate without any
                // request.
                AppSettings.getInstance().setChildBlhToken(blhConfigData.userToken);
                BAicSdk.updateUser(blhConfigData.userId, blhConfigData.userToken);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissProgressDialog();
                if (KGLog.DEBUG) KGLog.debug(TAG, "init: 获取token失败");
                ToastUtils.showToast(getActivity(), "数据异常，请重试");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: not signed in, so onCreate opens login; the first onResume only sets resumed;
        // when login closes, the second onResume sees both flags true and finishes.
        if (resumed && startedLogin) {
            // 从登录页面返回
            // The SDK login callback fires only if login succeeded and a course page that set it is
            // still open; the page finishes either way.
            if (EnvironmentHelper.isUserLogin() && BAicSdk.getLoginCallback() != null) {
                BAicSdk.getLoginCallback().onSuccess("若已购课程未解锁，请重新进入游戏，即可正常使用");
            }
            finish();
        }
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the request's result from reaching the handlers once the page is gone.
        SubscriptionUtils.unsubscribe(subscription);
    }
}
