package com.zaltatro.android.app.boot.touch;

import android.app.Activity;
import android.view.MotionEvent;

/** Swallows touches on the main screen until its first frame has been drawn. */
public class BootTouchInterceptor {

    private static final BootTouchInterceptor INSTANCE = new BootTouchInterceptor();

    public static BootTouchInterceptor getInstance() {
        return INSTANCE;
    }

    public boolean intercept(MotionEvent ev, Activity activity) {
        return activity.getWindow() == null || !activity.getWindow().getDecorView().isLaidOut();
    }
}
