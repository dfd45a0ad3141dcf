package com.zaltatro.framework.statistics.utils;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.crash.CrashReporter;

/** Sends the crash logs that the last run left, through the crash reporter. */
public class CrashHandler {

    public static void checkAndSendCrashLog() {
        CrashReporter.uploadCrashLogs(KGCommonApplication.getContext(), false);
    }
}
