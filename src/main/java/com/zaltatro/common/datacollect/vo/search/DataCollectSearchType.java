package com.zaltatro.common.datacollect.vo.search;

/**
 * The kind of search result page a search was made on.
 */
public enum DataCollectSearchType {
    SEARCH_STYPE_MV
}
