package com.zaltatro.android.ringtone;

/**
 * Colour rings (the caller's ring-back tone) are a carrier's service that this app has no
 * contract for: only ringtones are set, so the menu offers "set as ringtone".
 */
public class ColorRingHelper {

    public static boolean isColorRingSupported() {
        return false;
    }
}
