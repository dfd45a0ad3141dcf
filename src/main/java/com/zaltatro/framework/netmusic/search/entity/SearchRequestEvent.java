package com.zaltatro.framework.netmusic.search.entity;

/** The search request notice under the name some result tabs use. */
public class SearchRequestEvent extends com.zaltatro.framework.netmusic.search.event.SearchRequestEvent {
}
