/*
 * Passes a caller-supplied callback, with the application context and the ANDROIDZEGO constant, to
 * an external registration call.
 */
package com.zaltatro.android.zego;

import com.zaltatro.common.app.KGCommonApplication;

import net.wequick.small.a.f_2;
import net.wequick.small.g;
import net.wequick.small.h;

public class ZegoListenerRegistrar {
    public static void register(h.a_2 callback) {
        f_2.a(KGCommonApplication.getContext()).a(g.ANDROIDZEGO, callback);
    }
}
