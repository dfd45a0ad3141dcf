package com.zaltatro.android.userCenter.guesthead;

/** The names of a user's anchor levels 0 to 50, as the user's head shows them. */
public class GuestHeadLevels {

    public static final String[] LEVEL_NAMES = new String[51];

    static {
        for (int level = 0; level < LEVEL_NAMES.length; level++) {
            LEVEL_NAMES[level] = "Lv." + level;
        }
    }
}
