package com.zaltatro.common.apm;

/**
 * Reports that a measured {@link ApmDataEnum} failed: its error type ("" is a server error,
 * "E2") and code, and whether the measure ends with it.
 */
public class ApmErrorReporter {

    public static void report(ApmDataEnum data, String errorType, long errorCode, boolean end) {
        ApmManager manager = ApmManager.getInstance();
        manager.setSuccess(data, false);
        manager.addParam(data, "te", errorType == null || errorType.isEmpty() ? "E2" : errorType);
        manager.addParam(data, "fs", errorCode);
        if (end) {
            manager.end(data, -1);
        }
    }

    public static void reportError(ApmDataEnum data, String errorType, long errorCode, boolean end) {
        report(data, errorType, errorCode, end);
    }
}
