package com.zaltatro.common.network.event;

/**
 * Posted when the network connection has changed.
 */
public class NetworkChangedEvent {
}
