package com.zaltatro.android.netmusic.search.event;

/** A search's result was handled by opening its link, so the search page leaves its results. */
public class SearchResultEvent {
}
