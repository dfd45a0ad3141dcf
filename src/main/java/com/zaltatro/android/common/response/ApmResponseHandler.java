package com.zaltatro.android.common.response;

import com.zaltatro.android.common.protocol.AbsResponseHandler;
import com.zaltatro.common.apm.core.model.ApmError;

/**
 * A reply handler that also hears the request's failure as the app's performance monitor (APM)
 * records it.
 */
public abstract class ApmResponseHandler extends AbsResponseHandler<Object> {

    /** The request failed; the error as the performance monitor records it. */
    public void onApmError(ApmError apmError) {
    }
}
