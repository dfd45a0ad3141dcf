/*
 * Stand-in for the device-identifier (OAID) SDK (com.bun.miitmdid), which no registry serves. No
 * device here supplies an OAID: InitSdk answers "unsupported device" and never calls back.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public final class MdidSdkHelper {

    /** The answer to InitSdk on a device that supplies no OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
