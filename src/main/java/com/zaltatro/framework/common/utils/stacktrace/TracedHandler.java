package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Looper;

/** The traced main-thread Handler under the name some callers use; see {@link MainThreadHandler}. */
public class TracedHandler extends MainThreadHandler {

    public TracedHandler() {
        super();
    }

    public TracedHandler(Looper looper) {
        super(looper);
    }
}
