/*
 * Stand-in for the plug-in framework's debug helper (net.wequick.small; see g). c(module) opens a
 * module for debugging on the debug build; no plug-in is installed here, so it has nothing to do.
 */
package net.wequick.small.a;

import android.content.Context;

import net.wequick.small.g;
import net.wequick.small.h;

public final class f_2 {

    private static final f_2 INSTANCE = new f_2();

    private f_2() {
    }

    public static f_2 a(Context context) {
        return INSTANCE;
    }

    public void c(g module) {
    }

    /** Registers a listener for the module's events; with no plug-in installed none ever comes. */
    public void a(g module, h.a_2 listener) {
    }

    /** Whether the module is installed as a plug-in; none is here. */
    public boolean a(g module) {
        return false;
    }
}
