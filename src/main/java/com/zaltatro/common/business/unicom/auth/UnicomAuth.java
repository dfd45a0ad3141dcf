package com.zaltatro.common.business.unicom.auth;

/** Which carriers' data packages the app supports (China Unicom's, named "unicom" or by its id 2). */
public class UnicomAuth {

    /** The SIM's free-data package is on. */
    public static boolean isActive() {
        return com.zaltatro.common.business.unicom.UnicomHelper.isSubscribed();
    }

    /** The SIM's free-data package has run out. */
    public static boolean isExpired() {
        return com.zaltatro.common.business.unicom.UnicomFreeInfo.getInstance().getStatus()
                == com.zaltatro.common.business.unicom.UnicomHelper.STATUS_EXPIRED;
    }

    public static boolean isSupported(Object carrier) {
        return carrier != null && ("unicom".equalsIgnoreCase(String.valueOf(carrier)) || "2".equals(String.valueOf(carrier)));
    }

    public static boolean isUnicomUser() {
        return com.zaltatro.common.business.unicom.UnicomHelper.isUnicomUser();
    }
}
