/*
 * Asks the renderer to stop through the control point. As with the other actions, a session runs
 * it and the answer sets isSuccess.
 */
package com.zaltatro.android.dlna.request.action;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.android.dlna.request.DlnaRequest;

/** Stop: the renderer stops playing. */
public class StopRequest extends DlnaRequest {
    public StopRequest(DlnaControlPoint controlPoint) {
        super(controlPoint);
    }

    @Override
    protected boolean send() {
        return controlPoint.stop();
    }
}
