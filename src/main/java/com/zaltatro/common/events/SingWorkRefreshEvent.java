package com.zaltatro.common.events;

/**
 * Tells the web page of a sung work to refresh it.
 */
public class SingWorkRefreshEvent {
}
