package com.zaltatro.android.app;

/** Hands out the app's activity stack. */
public class ActivityStackManager {

    public static ActivityStack getActivityStack() {
        return ActivityStack.getInstance();
    }
}
