package com.zaltatro.common.network.traffic;

/**
 * The kinds of traffic NetTrafficStatHelper reports; a constant's ordinal is the value sent to
 * NetTrafficStat. No caller names a kind yet.
 */
public enum NetTrafficType {
}
