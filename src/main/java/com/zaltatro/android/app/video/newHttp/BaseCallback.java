/*
 * Handles the reply of a Retrofit call whose body is a BaseResponse. A reply with status 1 goes to
 * the subclass's onSuccess; every other reply, and every transport failure, ends in handleError,
 * which shows a toast or hands off to SsaCodeHandler. showLoading and bindActivity are chained
 * before the call is made. The loading dialog is dismissed on each outcome, and once a bound
 * activity is finishing or collected, the reply is dropped right after that dismissal.
 */
package com.zaltatro.android.app.video.newHttp;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.zaltatro.android.app.video.newHttp.entity.BaseResponse;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.network.SsaCodeHandler;
import com.zaltatro.common.statistics.exception.ExceptionConverter;
import com.zaltatro.common.utils.NetworkUtils;

import java.net.ConnectException;
import java.net.UnknownHostException;

public abstract class BaseCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * Created lazily by showLoading and reused on later calls; dismissed at the start of both
     * onResponse and onFailure.
     */
    private com.zaltatro.android.common.dialog.LoadingDialog loadingDialog;
    /**
     * Held weakly so a pending request does not keep the page alive; null means nothing is bound,
     * and then replies are always delivered.
     */
    private java.lang.ref.WeakReference<android.app.Activity> boundActivity;

    public abstract void onSuccess(T response);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (isActivityGone()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            int code = response.code();
            T resp = response.body();
            String error = "服务器开小差了";
            if (resp != null && isSuccess(resp)) {
                onSuccess(resp);
            } else {
                // An SSA-CODE header takes precedence over the body's errcode and is reported as
                // 20028.
                if (response.headers().get("SSA-CODE") != null) {
                    handleError(20028, "");
                } else {
                    // A 200 reply with a body carries the server's own errcode and message.
                    // Anything else is offset by 1000000 so HTTP codes land in a range of their
                    // own: a 404, or a 200 with no body, reports 1000404 or 1000200 with the
                    // default message.
                    if (code == 200 && resp != null) {
                        code = resp.errcode;
                        error = resp.error;
                    } else {
                        code = code + 1000000;
                    }
                    handleError(code, error);
                }
            }
        } catch (Exception e) {
            // Any exception thrown here, including one from onSuccess, is routed to onFailure and
            // so ends in handleError with the code ExceptionConverter gives.
            e.printStackTrace();
            onFailure(call, e);
        }
    }

    /**
     * Only status 1 counts as success. Errcode 3 or 20018 adds a login-expired toast but does not
     * change the result, so such a reply still reaches handleError when its status is not 1.
     */
    protected boolean isSuccess(T response) {
        //先判断是否被踢，根据errcode进行判断，然后再判断status
        if (response.errcode == 3 || response.errcode == 20018) {
            NetworkUtils.showToast("登录过期，请重新登录");
        }
        return response.status == 1;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (isActivityGone()) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        t.printStackTrace();
        // For connect and unknown-host failures, the message depends on whether any network is
        // available; all other throwables get the default message.
        if (t instanceof ConnectException || t instanceof UnknownHostException) {
            if (!NetworkUtils.isNetworkAvailable(KGCommonApplication.getContext())) {
                handleError(ExceptionConverter.getErrorCode(t), "无可用网络，请检查后再试");
            } else {
                handleError(ExceptionConverter.getErrorCode(t), "服务器开小差了");
            }
        } else {
            handleError(ExceptionConverter.getErrorCode(t), "服务器开小差了");
        }
    }

    /**
     * 请求code非200， 或status非1 时的错误处理
     */
    public void handleError(final int errcode, String msg) {
        // 20028 表示响应带有SSA-CODE头
        if (20028 == errcode) {
            SsaCodeHandler.handle(KGCommonApplication.getContext());
        } else if (!TextUtils.isEmpty(msg)) {
            NetworkUtils.showToast(msg);
        } else {
            NetworkUtils.showToast("服务器开小差了");
        }
    }

    /**
     * The context is used only when the dialog is first made; later calls reuse that dialog.
     */
    public BaseCallback<T> showLoading(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new com.zaltatro.android.common.dialog.LoadingDialog(context);
        }
        loadingDialog.show();
        return this;
    }

    /** Ties the answer to the page's activity: once it is finishing or gone, the answer is dropped. Returns this. */
    public BaseCallback<T> bindActivity(android.app.Activity activity) {
        boundActivity = activity == null ? null : new java.lang.ref.WeakReference<>(activity);
        return this;
    }

    private boolean isActivityGone() {
        if (boundActivity == null) {
            return false;
        }
        android.app.Activity activity = boundActivity.get();
        // A collected or finishing activity counts as gone.
        return activity == null || activity.isFinishing();
    }
}
