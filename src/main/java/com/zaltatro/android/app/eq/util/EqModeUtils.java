package com.zaltatro.android.app.eq.util;

import com.zaltatro.android.app.eq.EqManager;

/** The names a shared song carries for the EQ mode and the DJ effect that play it. */
public class EqModeUtils {

    public static String getEqShareName(int mode) {
        return EqManager.getEqModeName(mode);
    }

    public static String getDjShareName(int mode) {
        return EqManager.getDjModeName(mode);
    }
}
