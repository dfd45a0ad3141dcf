package com.zaltatro.android.dlna.request;

import com.zaltatro.android.dlna.control.DlnaControlPoint;

/** One command to a renderer, sent through a session; its callback hears when it has been carried out. */
public abstract class DlnaRequest {

    public interface DlnaRequestCallback {
        void onComplete();
    }

    protected final DlnaControlPoint controlPoint;
    private DlnaRequestCallback callback;
    private boolean success;

    protected DlnaRequest(DlnaControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public void setCallback(DlnaRequestCallback callback) {
        this.callback = callback;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Sends the command; true when the renderer took it. */
    protected abstract boolean send();

    void execute() {
        success = send();
        if (callback != null) {
            callback.onComplete();
        }
    }
}
