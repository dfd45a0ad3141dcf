package com.zaltatro.common.useraccount.apm;

import com.zaltatro.common.apm.report.entity.ApmError;

/** The performance monitor's error of an account request: its type ("E" and the kind) and the server's code. */
public class ApmErrorFactory {

    public static ApmError create(String errorCode, int type) {
        return new ApmError("E" + type, errorCode);
    }
}
