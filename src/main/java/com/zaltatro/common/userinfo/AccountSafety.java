package com.zaltatro.common.userinfo;

/** Whether the server marked the signed-in account as unsafe (it then asks for verification). */
public class AccountSafety {

    private static boolean unsafe;

    public static void setUnsafe(boolean value) {
        unsafe = value;
    }

    public static boolean isUnsafe() {
        return unsafe;
    }
}
