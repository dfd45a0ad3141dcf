package com.zaltatro.common.useraccount;

import com.zaltatro.common.utils.NumberFormatUtils;

/**
 * Account helpers of the login: whether a user name is a mobile number.
 */
public final class AccountUtil {

    private AccountUtil() {
    }

    public static boolean isMobileNumber(String userName) {
        return NumberFormatUtils.isMobileNumber(userName);
    }
}
