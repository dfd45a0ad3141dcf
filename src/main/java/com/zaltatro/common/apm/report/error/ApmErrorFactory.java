package com.zaltatro.common.apm.report.error;

import com.zaltatro.common.apm.core.entity.ApmError;

/**
 * Makes the performance monitor's errors from a server's error code or a failed call.
 */
public class ApmErrorFactory {

    /** A server error (type "E2") with its code, at a position. */
    public static ApmError create(String code, int position) {
        return new ApmError("E2", code, position);
    }

    /** A failed call (type "E1") with its code and message. */
    public static ApmError create(String code, String message) {
        ApmError error = new ApmError("E1", code);
        error.setMessage(message);
        return error;
    }

    public static ApmError create(long code, String message) {
        return create(String.valueOf(code), message);
    }

    /** A server error (type "E2") with its code. */
    public static ApmError fromErrorCode(long code) {
        return new ApmError("E2", String.valueOf(code));
    }
}
