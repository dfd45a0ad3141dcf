package com.zaltatro.android.denpant;

import com.zaltatro.android.denpant.manager.DenpantManager;

/** Pendant helpers for the pages that show them. */
public class DenpantHelper {

    /** The pendant dialog shows only once pendant data has arrived. */
    public static boolean isEnabled() {
        return DenpantManager.getInstance().getData() != null;
    }
}
