package com.zaltatro.common.business.unicom.status;

/** Whether the carrier's free-flow statistics were sent this run; kept across the activity's rebuilds. */
public class UnicomBusiness {

    public static boolean sendStatistics;

    public static void release() {
        sendStatistics = false;
    }
}
