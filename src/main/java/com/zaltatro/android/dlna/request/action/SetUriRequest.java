/*
 * Hands the renderer a media address and its description. Both are fixed when the request is
 * built, so a new source needs a new request; the control point's answer becomes isSuccess.
 */
package com.zaltatro.android.dlna.request.action;

import com.zaltatro.android.dlna.control.DlnaControlPoint;
import com.zaltatro.android.dlna.request.DlnaRequest;

/** SetAVTransportURI: the renderer takes the media at url, described by meta. */
public class SetUriRequest extends DlnaRequest {
    private final String url;
    private final String meta;

    public SetUriRequest(DlnaControlPoint controlPoint, String url, String meta) {
        super(controlPoint);
        this.url = url;
        this.meta = meta;
    }

    @Override
    protected boolean send() {
        return controlPoint.setAVTransportURI(url, meta);
    }
}
