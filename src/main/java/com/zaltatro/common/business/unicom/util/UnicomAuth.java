package com.zaltatro.common.business.unicom.util;

import java.util.Calendar;

/**
 * A SIM's carrier by its IMSI's network code (type one China Mobile, two China Unicom, three China
 * Telecom, as the web pages number them), and whether a traffic record still counts for the day or
 * month of its last check.
 */
public class UnicomAuth {

    private static final String[] TYPE_ONE = {"46000", "46002", "46004", "46007", "46008"};
    private static final String[] TYPE_TWO = {"46001", "46006", "46009"};
    private static final String[] TYPE_THREE = {"46003", "46005", "46011"};

    public static boolean matchesTypeOne(String simno) {
        return startsWithAny(simno, TYPE_ONE);
    }

    public static boolean matchesTypeTwo(String simno) {
        return startsWithAny(simno, TYPE_TWO);
    }

    public static boolean matchesTypeThree(String simno) {
        return startsWithAny(simno, TYPE_THREE);
    }

    /** Whether a web address is the carrier plan's page. */
    public static boolean isUnicomUrl(String url) {
        return url != null && url.startsWith(com.zaltatro.common.business.unicom.utils.UnicomProxyUtils.PROXY_PAGE_URL);
    }

    /** Whether both times fall on the same calendar day; no record (0) is never current. */
    public static boolean isDayCurrent(long recordTime, long checkTime) {
        return recordTime > 0 && checkTime > 0 && same(recordTime, checkTime, Calendar.DAY_OF_YEAR);
    }

    /** Whether both times fall in the same calendar month; no record (0) is never current. */
    public static boolean isMonthCurrent(long recordTime, long checkTime) {
        return recordTime > 0 && checkTime > 0 && same(recordTime, checkTime, Calendar.MONTH);
    }

    private static boolean same(long first, long second, int field) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(first);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(field) == b.get(field);
    }

    private static boolean startsWithAny(String simno, String[] prefixes) {
        if (simno == null) {
            return false;
        }
        for (String prefix : prefixes) {
            if (simno.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
