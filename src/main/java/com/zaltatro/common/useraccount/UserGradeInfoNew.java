package com.zaltatro.common.useraccount;

/**
 * The user's listening grade as the grade server gave it and the app keeps it: whose it is, whether it was
 * fetched, and the listening time counted locally since (milliseconds, and whole seconds).
 */
public class UserGradeInfoNew {

    public int status;
    public long userID;
    public long localMillis;
    public long diff_sec;

    /** Whether the info was fetched successfully (status 1). */
    public static boolean isSucceed(UserGradeInfoNew info) {
        return info != null && info.status == 1;
    }
}
