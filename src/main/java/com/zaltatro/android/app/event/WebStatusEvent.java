package com.zaltatro.android.app.event;

/**
 * A web page reported its status through the JS bridge.
 */
public class WebStatusEvent {
    public final int status;

    public WebStatusEvent(int status) {
        this.status = status;
    }
}
