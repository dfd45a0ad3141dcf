package com.zaltatro.common.event;

/**
 * Tells a list page to refresh its items.
 */
public class ListRefreshEvent {
}
