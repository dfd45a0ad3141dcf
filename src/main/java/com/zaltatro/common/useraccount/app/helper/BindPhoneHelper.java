package com.zaltatro.common.useraccount.app.helper;

import android.app.Activity;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.app.callback.base.FinishCallback;
import com.zaltatro.common.userinfo.SetOrBindPhoneActivity;
import com.zaltatro.common.webbridge.ShareListener;

/**
 * A web page's phone binding for the signed-in user ("userid"): binding and verifying open the
 * phone binding page, where the code sent to the number checks it; unbinding is not offered, and
 * the page hears so (KgWebMobileCall.bindPhoneStatus). A page that asked (autoClose 1) closes.
 */
public class BindPhoneHelper {
    private final Activity activity;
    private final ShareListener webCallback;
    private final boolean flagEnabled;
    private final FinishCallback finishCallback;
    private final int autoClose;

    public BindPhoneHelper(Activity activity, ShareListener webCallback, boolean flagEnabled, FinishCallback finishCallback, int autoClose) {
        this.activity = activity;
        this.webCallback = webCallback;
        this.flagEnabled = flagEnabled;
        this.finishCallback = finishCallback;
        this.autoClose = autoClose;
    }

    public void bind(String phone, String userId) {
        openBindPage(userId);
    }

    public void verify(String userId) {
        openBindPage(userId);
    }

    public void unbind(String userId) {
        sendStatus(3, 0);
    }

    private void openBindPage(String userId) {
        if (!String.valueOf(EnvironmentHelper.getUserId()).equals(userId)) {
            sendStatus(1, 0);
            return;
        }
        SetOrBindPhoneActivity.start(activity, true, "web_bind_phone");
        sendStatus(1, 1);
        if (autoClose == 1 && finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    private void sendStatus(int type, int status) {
        if (webCallback != null) {
            webCallback.loadUrl("javascript:KgWebMobileCall.bindPhoneStatus(" + type + "," + status + ")");
        }
    }
}
