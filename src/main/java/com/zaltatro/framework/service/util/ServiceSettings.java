package com.zaltatro.framework.service.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values the service side is told at start (such as the build's git version), by name.
 */
public class ServiceSettings {

    private static final Map<String, String> values = new ConcurrentHashMap<>();

    public static void put(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }
}
