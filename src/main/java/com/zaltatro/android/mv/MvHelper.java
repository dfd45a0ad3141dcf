package com.zaltatro.android.mv;

import java.util.Locale;

/** Helpers for the MVs that the MV player plays. */
public class MvHelper {

    /** The play key that the MV player takes for an MV's key: the key in lower case, trimmed; null for none. */
    public static String convertKey(String mvKey) {
        if (mvKey == null) {
            return null;
        }
        return mvKey.trim().toLowerCase(Locale.US);
    }
}
