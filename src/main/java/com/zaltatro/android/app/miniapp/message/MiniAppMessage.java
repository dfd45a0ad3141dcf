package com.zaltatro.android.app.miniapp.message;

/** A message between a mini-app's page and the mini-app's runtime: its event and its data. */
public class MiniAppMessage {

    private final String event;
    private final String data;

    public MiniAppMessage(String event, String data) {
        this.event = event;
        this.data = data;
    }

    public String getEvent() {
        return event;
    }

    public String getData() {
        return data;
    }
}
