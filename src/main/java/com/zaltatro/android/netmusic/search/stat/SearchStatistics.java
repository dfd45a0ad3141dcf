package com.zaltatro.android.netmusic.search.stat;

/** The search statistics ({@link com.zaltatro.android.netmusic.search.statistics.SearchStatistics}) under the name the playlist results import. */
public class SearchStatistics extends com.zaltatro.android.netmusic.search.statistics.SearchStatistics {
}
