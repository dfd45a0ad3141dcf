/*
 * Holds one public, mutable int code set at construction.
 */
package com.zaltatro.android.mymusic.event;

public class StatusCode {
    public int code;

    public StatusCode(int code) {
        this.code = code;
    }
}
