package com.zaltatro.common.apm.auto.net;

/**
 * What the performance monitor records of a failed request: its error type, code and position.
 */
public class ApmNetInfo extends com.zaltatro.common.apm.report.error.ApmError {

    public ApmNetInfo(String errorType, String errorCode, int position) {
        super(errorType, errorCode, position);
    }
}
