package com.zaltatro.common.apm.entity.error;

/**
 * The performance monitor's error ({@link com.zaltatro.common.apm.report.error.ApmError}) under the
 * name that some callers use.
 */
public class ApmError extends com.zaltatro.common.apm.model.error.ApmError {

    public ApmError() {
    }

    public ApmError(String errorType, String errorCode) {
        super(errorType, errorCode);
    }

    public ApmError(String errorType, String errorCode, int position) {
        super(errorType, errorCode, position);
    }
}
