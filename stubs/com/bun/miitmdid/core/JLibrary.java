// Stand-in for the device-identifier (OAID) SDK's native loader: there is no native part here, so nothing to load.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
