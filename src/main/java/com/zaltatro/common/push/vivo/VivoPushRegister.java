package com.zaltatro.common.push.vivo;

import android.content.Context;

/** Stand-in for the phone maker's push service registration: no vendor push service is reachable here. */
public class VivoPushRegister {

    public static void register(Context context) {
    }
}
