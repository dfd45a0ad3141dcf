/*
 * Holds one process-wide static flag, set through setEnabled or written directly since the field
 * is public.
 */
package com.zaltatro.imsi;

public class DebugSwitch {
    public static boolean enabled;

    public static void setEnabled(boolean enabled) {
        DebugSwitch.enabled = enabled;
    }
}
