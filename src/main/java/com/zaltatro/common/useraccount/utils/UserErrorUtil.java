package com.zaltatro.common.useraccount.utils;

import android.text.TextUtils;

/** The text to show for an account server error: the server's own message, else the code's. */
public class UserErrorUtil {

    public static String getErrorMessage(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            return errorMsg;
        }
        switch (errorCode) {
            case 20017:
                return "用户不存在";
            case 20018:
                return "登录已过期，请重新登录";
            case 20019:
                return "资料格式不正确";
            default:
                return null;
        }
    }
}
