package com.zaltatro.common.network.event;

/** Told when the server refuses this client the network (the main screen shows its title, code and message). */
public class NetworkForbiddenEvent {

    public final String title;
    public final int code;
    public final String message;

    public NetworkForbiddenEvent(String title, int code, String message) {
        this.title = title;
        this.code = code;
        this.message = message;
    }
}
