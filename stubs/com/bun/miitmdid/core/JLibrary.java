/*
 * Stand-in for the device-identifier (OAID) SDK (com.bun.miitmdid), which no registry serves. No
 * device here supplies an OAID: InitSdk answers "unsupported device" and never calls back.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {

    private JLibrary() {
    }

    /** Loads the SDK's native part; there is none here. */
    public static void InitEntry(Context context) {
    }
}
