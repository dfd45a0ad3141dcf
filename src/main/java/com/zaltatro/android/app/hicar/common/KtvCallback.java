package com.zaltatro.android.app.hicar.common;

/**
 * The HiCar pages' events, posted on the EventBus.
 */
public class KtvCallback {

    /** The pages' lists are to be loaded again. */
    public static class RefreshEvent {
    }
}
