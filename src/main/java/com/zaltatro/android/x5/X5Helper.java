package com.zaltatro.android.x5;

/**
 * Stand-in for the helper of the outside X5 web engine, which no registry serves: its core is
 * never loaded here, so pages use the system web view.
 */
public class X5Helper {

    public static boolean isX5Ready() {
        return false;
    }
}
