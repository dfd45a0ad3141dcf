package com.zaltatro.android.netmusic.bills.special.superior.record;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The playlists (by global id) that the server answered as empty while the app runs. */
public class EmptySpecialRecorder {

    private static final Set<String> EMPTY = Collections.synchronizedSet(new HashSet<String>());

    public static void markEmpty(String globalId) {
        if (globalId != null && globalId.length() > 0) {
            EMPTY.add(globalId);
        }
    }
}
