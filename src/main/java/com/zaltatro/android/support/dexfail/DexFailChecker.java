package com.zaltatro.android.support.dexfail;

import com.zaltatro.common.utils.KGLog;

/**
 * Checks, before a dialog of the fee flow shows, that its class was loaded whole from the app's
 * code: a class that the app's own class loader cannot find means an install whose code failed to
 * load, and is logged.
 */
public class DexFailChecker {

    public static void check(Object owner) {
        if (owner == null) {
            return;
        }
        try {
            Class.forName(owner.getClass().getName(), false, DexFailChecker.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            KGLog.e(e);
        }
    }
}
