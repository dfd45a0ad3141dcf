package com.zaltatro.android.app.flexowebview.event;

/** Carries the page function that a web page asked to be called back. */
public class CallbackEvent {

    public final String callback;

    public CallbackEvent(String callback) {
        this.callback = callback;
    }
}
