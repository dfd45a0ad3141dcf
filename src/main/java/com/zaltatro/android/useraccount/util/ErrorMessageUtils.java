package com.zaltatro.android.useraccount.util;

/** The text a user sees for an account server's error code; null for a code without one (callers then say it generally). */
public class ErrorMessageUtils {

    public static String getMessage(int errorCode) {
        switch (errorCode) {
            case 20018:
                return "该背景为会员专属，开通会员后即可使用";
            case 20020:
                return "请先登录";
            default:
                return null;
        }
    }
}
