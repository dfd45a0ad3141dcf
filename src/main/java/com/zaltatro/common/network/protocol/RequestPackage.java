package com.zaltatro.common.network.protocol;

/**
 * A request that a page builds itself and hands to the network client.
 */
public interface RequestPackage extends RequestInfo {
}
