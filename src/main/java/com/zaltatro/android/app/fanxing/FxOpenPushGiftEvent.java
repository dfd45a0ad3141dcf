package com.zaltatro.android.app.fanxing;

/**
 * Posted when the push-gift page (request 1000 or 1001) returns to the main screen.
 */
public class FxOpenPushGiftEvent {

    private final int requestCode;

    public FxOpenPushGiftEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
