package com.zaltatro.common.youngmode2;

/**
 * Asks the main screen to show the young mode dialog of a kind, with a message.
 */
public class YoungModeVerifyEvent {

    private final int type;
    private final String message;

    public YoungModeVerifyEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
