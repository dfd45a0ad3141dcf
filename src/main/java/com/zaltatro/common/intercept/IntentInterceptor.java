package com.zaltatro.common.intercept;

/** Set while a start intent must not be handled (e.g. the privacy step is up); the main screen checks it. */
public class IntentInterceptor {

    private static volatile boolean intercept;

    public static void setIntercept(boolean value) {
        intercept = value;
    }

    public static boolean shouldIntercept() {
        return intercept;
    }
}
