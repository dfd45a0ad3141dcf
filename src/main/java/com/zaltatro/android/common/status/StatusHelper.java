package com.zaltatro.android.common.status;

/**
 * The status of the page that holds it: whether it still stands. A page takes one when its views
 * are made and releases it when they go.
 */
public class StatusHelper {

    private boolean released;

    public static StatusHelper getInstance() {
        return new StatusHelper();
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
