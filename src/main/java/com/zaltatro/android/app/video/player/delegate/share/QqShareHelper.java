/*
 * Wraps the Tencent SDK for sharing to QQ and Qzone. Both share methods check that QQ is
 * installed, copy the caller's params into a fresh bundle, and adapt the SDK's IUiListener to this
 * class's own callback interface. The last listener is kept in uiListener, so onActivityResult can
 * hand the returned Intent back to the SDK, which then calls that listener.
 */
package com.zaltatro.android.app.video.player.delegate.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltatro.android.child.R;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.fanxing.core.common.utils.FxToastHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShareHelper {

    /**
     * Created once per helper, with the application context rather than the activity.
     */
    private final Tencent tencent;

    /**
     * Holds the listener of the most recent share; results passed in through onActivityResult go
     * to whichever listener is stored at that moment.
     */
    private IUiListener uiListener;

    public QqShareHelper() {
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", KGCommonApplication.getContext());
    }

    public void shareToQq(Activity activity, Bundle params,
                          final QqCallback callback) {
        boolean flag = tencent.isQQInstalled(activity);
        // When QQ is not installed, an error toast is shown and the callback is never called.
        if (!flag) {
            FxToastHelper.showErrorToast(activity, activity.getString(R.string.a5z));
            return;
        }

        Bundle finalParams = new Bundle();
        // A null params bundle is allowed; an empty bundle is then shared.
        if (params != null) {
            finalParams.putAll(params);
        }

        IUiListener listener = new IUiListener() {
            @Override
            public void onWarning(int errorCode) {

            }

            @Override
            public void onComplete(Object response) {
                // The callback may be null, and each SDK event is then dropped.
                if (callback != null) {
                    callback.onComplete2();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callback != null) {
                    callback.onError2(uiError.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel2();
                }
            }
        };

        uiListener = listener;
        tencent.shareToQQ(activity, finalParams, listener);
    }

    public interface QqCallback {
        void onComplete2();
        void onError2(String errorMsg);
        void onCancel2();
    }

    public void shareToQzone(Activity activity, Bundle params,
                             final QzoneCallback callback) {
        // Uses the same install check and listener pattern as shareToQq, but reports through
        // QzoneCallback.
        boolean flag = tencent.isQQInstalled(activity);
        if (!flag) {
            FxToastHelper.showErrorToast(activity, activity.getString(R.string.a5z));
            return;
        }

        Bundle finalParams = new Bundle();
        if (params != null) {
            finalParams.putAll(params);
        }

        IUiListener listener = new IUiListener() {
            @Override
            public void onWarning(int errorCode) {

            }

            @Override
            public void onComplete(Object response) {
                if (callback != null) {
                    callback.onComplete3();
                }
            }

            @Override
            public void onError(UiError uiError) {
                if (callback != null) {
                    callback.onError3(uiError.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel3();
                }
            }
        };

        uiListener = listener;
        tencent.shareToQzone(activity, finalParams, listener);
    }

    public interface QzoneCallback {
        void onComplete3();
        void onError3(String errorMsg);
        void onCancel3();
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Does nothing before any share. The request code is not checked here; QqShare forwards
        // only request code 10103.
        if (uiListener != null) {
            Tencent.handleResultData(data, uiListener);
        }
    }


    public static boolean sharing;
}
