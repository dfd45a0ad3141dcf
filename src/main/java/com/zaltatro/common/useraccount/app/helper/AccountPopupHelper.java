package com.zaltatro.common.useraccount.app.helper;

import android.app.Activity;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.useraccount.AccountUtils;
import com.zaltatro.common.useraccount.app.callback.base.FinishCallback;
import com.zaltatro.common.webbridge.ShareListener;

/**
 * The account pop-up a web page asks for: open shows the login page, close ends it (closing the
 * web page too when the page asked, autoClose 1), refresh tells the page the login state again.
 */
public class AccountPopupHelper {
    private final Activity activity;
    private final ShareListener webCallback;
    private final FinishCallback finishCallback;
    private final int autoClose;

    public AccountPopupHelper(Activity activity, ShareListener webCallback, FinishCallback finishCallback, int autoClose) {
        this.activity = activity;
        this.webCallback = webCallback;
        this.finishCallback = finishCallback;
        this.autoClose = autoClose;
    }

    public void open() {
        if (EnvironmentHelper.isLogin()) {
            refresh();
        } else {
            AccountUtils.openLoginPage(activity, "web_account_popup");
        }
    }

    public void close() {
        if (autoClose == 1 && finishCallback != null) {
            finishCallback.onFinished();
        }
    }

    public void refresh() {
        if (webCallback != null) {
            webCallback.loadUrl("javascript:KgWebMobileCall.accountPopupStatus(" + (EnvironmentHelper.isLogin() ? 1 : 0) + ","
                    + EnvironmentHelper.getUserId() + ")");
        }
    }
}
