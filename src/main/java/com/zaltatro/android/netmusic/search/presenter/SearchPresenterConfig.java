package com.zaltatro.android.netmusic.search.presenter;

/** The search page's settings: the channel the channel tab (tab 5) searches in, if one was chosen. */
public class SearchPresenterConfig {
    public static String channelId;
}
