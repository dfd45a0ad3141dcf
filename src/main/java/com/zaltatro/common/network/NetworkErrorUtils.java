package com.zaltatro.common.network;

/** The text that a failed request's result keeps of its error. */
public class NetworkErrorUtils {

    public static String getErrorMessage(Throwable e) {
        if (e == null) {
            return "";
        }
        return e.getClass().getSimpleName() + (e.getMessage() == null ? "" : ": " + e.getMessage());
    }
}
