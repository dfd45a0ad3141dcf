package com.zaltatro.common.app.lifecycle;

public class AppForegroundHelper {
    public interface OnAppStateChangedListener {

    }
}
