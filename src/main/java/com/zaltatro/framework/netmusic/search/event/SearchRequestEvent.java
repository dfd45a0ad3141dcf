package com.zaltatro.framework.netmusic.search.event;

/** The search page's notice to its result tabs that a new search has been asked for. */
public class SearchRequestEvent {
}
