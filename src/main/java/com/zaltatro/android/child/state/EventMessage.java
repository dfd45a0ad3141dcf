package com.zaltatro.android.child.state;

/**
 * Carries a JSON message from the native pages to the web pages (getInfoFromClient).
 */
public class EventMessage {
    public final String content;

    public EventMessage(String content) {
        this.content = content;
    }
}
