package com.zaltatro.common.web;

/** What a web logic tells about its page: the title menu item it puts at each of the page's menu positions. */
public interface WebPageListener {

    /** The menu item for menu position 1..5 (share, refresh, open outside, copy address, history), or null. */
    com.zaltatro.android.app.flexowebview.WebMenu.MenuItem getMenuItem(int position, String url);
}
