package com.zaltatro.common.event;

/**
 * Posted when the app's configuration has been updated.
 */
public class ConfigEvent {
}
