/*
 * Play command. A session runs send on its worker thread, and the control point's play result
 * becomes the request's success, read in the callback.
 */
package com.zaltatro.android.dlna.request.action;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.android.dlna.request.DlnaRequest;

/** Play: the renderer plays the media it holds. */
public class PlayRequest extends DlnaRequest {
    public PlayRequest(DlnaControlPoint controlPoint) {
        super(controlPoint);
    }

    @Override
    protected boolean send() {
        return controlPoint.play();
    }
}
