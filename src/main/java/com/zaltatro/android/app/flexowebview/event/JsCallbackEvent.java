package com.zaltatro.android.app.flexowebview.event;

/** Asks the web page to hand the messages it receives to the page function {@code callbackName}. */
public class JsCallbackEvent {

    public final String callbackName;

    public JsCallbackEvent(String callbackName) {
        this.callbackName = callbackName;
    }
}
