package com.zaltatro.fanxing.ums.report;

import com.zaltatro.common.utils.KGLog;

/**
 * The live pages' statistics (ums) sink: each event with its values. The statistics service
 * itself is outside the app, so events are logged here.
 */
public class UmsReporter {

    public static void report(String eventId, Object values) {
        if (KGLog.DEBUG) KGLog.d("ums", eventId + " " + values);
    }
}
