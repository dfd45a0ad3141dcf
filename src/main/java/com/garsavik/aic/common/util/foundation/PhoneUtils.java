/*
 * Reads the SIM's operator code from TelephonyManager and turns a listed code into a carrier name.
 * An unlisted code is returned as is.
 */
package com.garsavik.aic.common.util.foundation;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The SIM's carrier, named from its operator code.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    public static String getSimOperatorByMnc() {
        TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        // A null here means either no telephony service or no operator code. Both give "".
        if (operator == null) {
            return "";
        }
        switch (operator) {
            case "46000":
            case "46002":
            case "46007":
            case "46020":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                // An unlisted code is passed through unchanged, so the caller still gets something
                // to send.
                return operator;
        }
    }
}
