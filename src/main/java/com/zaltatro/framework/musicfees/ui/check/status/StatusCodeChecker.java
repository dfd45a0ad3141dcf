package com.zaltatro.framework.musicfees.ui.check.status;

/** A song's status code from the server: 0 is normal; a negative code marks it taken down or barred here. */
public class StatusCodeChecker {

    public static boolean isRestricted(int statusCode) {
        return statusCode < 0;
    }
}
