package com.zaltatro.fanxing.util;

/** The live requests' shared state: whether the user is in the gray release of the live notices. */
public class NetworkUtil {

    private static volatile boolean grayUser;

    public static void setGrayUser(boolean gray) {
        grayUser = gray;
    }
}
