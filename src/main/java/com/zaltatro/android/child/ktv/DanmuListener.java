package com.zaltatro.android.child.ktv;

import java.util.List;

/**
 * Hears the lists that an opus page's tabs load (comments, ranking, readings, likes), keyed by tab,
 * so the opus page can scroll them as a danmu.
 */
public interface DanmuListener {

    void onGet(String key, List list);
}
