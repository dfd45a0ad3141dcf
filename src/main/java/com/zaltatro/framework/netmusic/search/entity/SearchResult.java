package com.zaltatro.framework.netmusic.search.entity;

import java.util.ArrayList;

/** A search's intercept rows (the items shown over the results), with the keyword, session and source extra. */
public class SearchResult {
    private ArrayList<SearchItem> items = new ArrayList<>();
    private String keyword;
    private String sessionId;
    private String sourceExtra;

    public ArrayList<SearchItem> getItems() {
        return items;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSourceExtra() {
        return sourceExtra;
    }
}
