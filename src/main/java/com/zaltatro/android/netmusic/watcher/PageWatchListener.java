package com.zaltatro.android.netmusic.watcher;

/** The mark that a watched page leaves with PageWatcher while it is open. */
public class PageWatchListener {
}
