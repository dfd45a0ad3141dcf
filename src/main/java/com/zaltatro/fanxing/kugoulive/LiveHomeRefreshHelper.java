package com.zaltatro.fanxing.kugoulive;

import android.app.Activity;
import android.widget.ListView;

/** Sets the live home's list up: rows without dividers; overScroll lets the list be pulled past its ends. */
public class LiveHomeRefreshHelper {

    public static void init(Activity activity, ListView list, boolean overScroll) {
        list.setDivider(null);
        list.setOverScrollMode(overScroll ? ListView.OVER_SCROLL_ALWAYS : ListView.OVER_SCROLL_NEVER);
    }
}
