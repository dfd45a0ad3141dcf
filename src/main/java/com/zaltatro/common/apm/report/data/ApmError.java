package com.zaltatro.common.apm.report.data;

/**
 * The performance monitor's error ({@link com.zaltatro.common.apm.report.error.ApmError}) under the
 * name that some callers use.
 */
public class ApmError extends com.zaltatro.common.apm.monitor.entity.ApmError {

    public ApmError() {
    }

    public ApmError(String errorType, String errorCode) {
        super(errorType, errorCode);
    }

    public ApmError(String errorType, String errorCode, int position) {
        super(errorType, errorCode, position);
    }
}
