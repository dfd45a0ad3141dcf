package com.zaltatro.android.monthlyproxy;

import android.app.Activity;
import android.view.View;

/** Tells the user the package that the phone already has: {@code key} 0 to end, 1 on, 2 ended. */
public class UnicomResultDialog extends MonthlyProxyDialog {

    public UnicomResultDialog(Activity activity, String phoneNumber, int key) {
        super(activity, null);
        String phone = phoneNumber == null ? "" : phoneNumber;
        if (key == 0) {
            setMessage("手机号" + phone + "的免流量服务已退订，本月内仍可使用。");
        } else if (key == 1) {
            setMessage("手机号" + phone + "已开通免流量服务。");
        } else {
            setMessage("手机号" + phone + "的免流量服务已退订。");
        }
        setSecondButtonVisibility(View.GONE);
        setConfirmText(com.zaltatro.common.R.string.btn_iknow);
    }
}
