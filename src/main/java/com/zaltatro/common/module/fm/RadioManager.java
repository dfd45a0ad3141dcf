/*
 * Keeps the list of known radios and the last radio found by channel id. Every method locks the
 * class, so replacing the list, searching it and reading the current radio never interleave.
 */
package com.zaltatro.common.module.fm;

import com.zaltatro.common.module.fm.model.RadioEntry;

import java.util.ArrayList;
import java.util.List;

/** The radios the app knows, and the one that plays. */
public class RadioManager {

    private static final List<RadioEntry> RADIOS = new ArrayList<>();
    private static RadioEntry current;

    public static synchronized void setRadios(List<RadioEntry> radios) {
        RADIOS.clear();
        RADIOS.addAll(radios);
    }

    public static synchronized RadioEntry findRadio(long channelId) {
        for (RadioEntry r : RADIOS) {
            // The first match wins when ids repeat, and it becomes the current radio; with no
            // match, null is returned and current keeps its old value.
            if (r.getChannelId() == channelId) {
                current = r;
                return r;
            }
        }
        return null;
    }

    public static synchronized RadioEntry getCurrentRadio() {
        return current;
    }
}
