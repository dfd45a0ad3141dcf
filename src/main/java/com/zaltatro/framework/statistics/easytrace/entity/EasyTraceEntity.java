package com.zaltatro.framework.statistics.easytrace.entity;

/**
 * What a search tab reports once a search's first page is back: the kind of page and of results,
 * how the search was started, whether the request came back and found anything, how long it took,
 * where it was started from, the keyword and the request's trace note.
 */
public class EasyTraceEntity {
    public static final int TYPE_SEARCH = 1;
    public static final int TYPE_PLAYLIST = 4;

    private int pageType;
    private int type;
    private int searchMode;
    private boolean success;
    private boolean hasData;
    private long requestTime;
    private String sourceId;
    private String extra;
    private String keyword;

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSearchMode() {
        return searchMode;
    }

    public void setSearchMode(int searchMode) {
        this.searchMode = searchMode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean hasData() {
        return hasData;
    }

    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public void setHasResult(boolean hasResult) {
        setHasData(hasResult);
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
