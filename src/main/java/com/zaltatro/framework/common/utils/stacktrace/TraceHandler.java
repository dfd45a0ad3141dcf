package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Looper;

/** The traced Handler under the name some callers use; see {@link StackTraceHandler}. */
public class TraceHandler extends StackTraceHandler {

    public TraceHandler(Looper looper) {
        super(looper);
    }
}
