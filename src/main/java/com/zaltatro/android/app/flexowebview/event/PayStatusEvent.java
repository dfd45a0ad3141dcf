package com.zaltatro.android.app.flexowebview.event;

/**
 * Posted by an active web page when a payment's status is handed to the page.
 */
public class PayStatusEvent {
    public String type;

    public PayStatusEvent(String type) {
        this.type = type;
    }
}
