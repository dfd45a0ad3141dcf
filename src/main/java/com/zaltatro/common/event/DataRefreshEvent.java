package com.zaltatro.common.event;

/**
 * Tells pages that their data is stale and is to be loaded again.
 */
public class DataRefreshEvent {
}
