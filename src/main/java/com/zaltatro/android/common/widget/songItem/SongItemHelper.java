package com.zaltatro.android.common.widget.songItem;

import java.util.HashMap;
import java.util.Map;

/** The song rows' shared views, kept per page (by its id) until the page's adapter releases them. */
public class SongItemHelper {
    private final Map<Integer, Object> pageStates = new HashMap<>();

    public void keep(int fragmentId, Object state) {
        pageStates.put(fragmentId, state);
    }

    public void release(int fragmentId) {
        pageStates.remove(fragmentId);
    }
}
