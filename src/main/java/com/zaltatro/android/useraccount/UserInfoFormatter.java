package com.zaltatro.android.useraccount;

/** A user's relationship state as the user centre shows it; an unset or unknown state gives defaultText. */
public class UserInfoFormatter {

    private static final String[] STATES = {null, "单身", "恋爱中", "已婚"};

    public static String formatRelationship(int state, String defaultText) {
        if (state > 0 && state < STATES.length) {
            return STATES[state];
        }
        return defaultText;
    }
}
