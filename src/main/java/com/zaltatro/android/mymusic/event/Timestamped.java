/*
 * Read-only code and timestamp; with no constructor arguments or setters, both stay 0 within this
 * class.
 */
package com.zaltatro.android.mymusic.event;

public class Timestamped {
    private int code;

    public int getCode() {
        return code;
    }

    private long timestamp;

    public long getTimestamp() {
        return timestamp;
    }
}
