package com.zaltatro.common.webviewproxy.proxy.event;

/**
 * Posted when the network changed, so that the web proxy checks its route again.
 */
public class ProxyNetworkEvent {
}
