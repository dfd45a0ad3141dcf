package com.zaltatro.common.datacollect.vo;

/**
 * Types that the collected events carry.
 */
public class DataCollectTypes {

    public enum DataCollectSearchType {
        SEARCH_STYPE_LIST
    }
}
