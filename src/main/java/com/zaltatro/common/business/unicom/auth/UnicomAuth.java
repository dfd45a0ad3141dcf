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

    /** The current SIM's number (its IMSI). */
    public static String getSimNumber() {
        return com.zaltatro.common.business.unicom.UnicomFreeInfo.getInstance().getCurrentImsi();
    }

    /** The package can be opened on this phone: its SIM is the carrier's. */
    public static boolean isAuthReady() {
        return isUnicomUser();
    }

    /** Whether now lies in the deduction's time range. */
    public static boolean isPrimaryRangeValid(long start, long end) {
        long now = System.currentTimeMillis();
        return start <= now && now <= end;
    }

    public static boolean isAltRangeValid(long start, long end) {
        return isPrimaryRangeValid(start, end);
    }

    /** An amount in fen as yuan with {@code digits} decimals and the unit, e.g. "1.5元". */
    public static String formatAmount(long fen, int digits) {
        return formatAmountValue(fen, digits) + "元";
    }

    /** An amount in fen as yuan with {@code digits} decimals. */
    public static String formatAmountValue(long fen, int digits) {
        return java.math.BigDecimal.valueOf(fen, 2).setScale(digits, java.math.RoundingMode.HALF_UP).toPlainString();
    }
}
