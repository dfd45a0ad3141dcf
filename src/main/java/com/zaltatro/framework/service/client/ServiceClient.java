package com.zaltatro.framework.service.client;

/**
 * A page's client of the playback service. The web pages that hold one reach the service through
 * PlaybackServiceUtil, so it carries nothing of its own.
 */
public class ServiceClient {
}
