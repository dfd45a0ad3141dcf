package com.zaltatro.common.business;

/**
 * Stand-in for the carrier business module that the mini-apps set up before they open (the
 * carrier's free-data service is an outside service and is not rebuilt): it is ready when the SIM
 * is the carrier's, and records that it was set up and switched on.
 */
public class BusinessManager {

    private static boolean initialized;
    private static boolean enabled;

    public static boolean isReady() {
        return BusinessHelper.isEnabled();
    }

    public static void init() {
        initialized = true;
    }

    public static void setEnabled(boolean on) {
        enabled = initialized && on;
    }
}
