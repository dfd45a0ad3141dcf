package com.zaltatro.framework.service;

/**
 * An event of the playback service on the app's event bus; the main screen subscribes to it.
 */
public class ServiceEvent {
}
