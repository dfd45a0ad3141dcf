package com.zaltatro.framework.service.ipc.peripheral.apm.avatar;

import com.zaltatro.common.apm.ApmDataEnum;
import com.zaltatro.common.apm.ApmManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Times the loading of a singer avatar for the performance monitor: a timing is started under a
 * key, gathers parameters, and is reported through ApmManager as the measure the page names, with
 * the hit bits (bit 0: the picture decoded).
 */
public class AvatarApmHelper {

    private static final Map<Integer, Long> starts = new HashMap<>();
    private static final Map<Integer, Map<String, String>> params = new HashMap<>();
    private static int lastKey;

    /** Starts a timing from start (now when null); returns its key, never 0. */
    public static synchronized int startTiming(Long start, int avatarType) {
        int key = ++lastKey == 0 ? ++lastKey : lastKey;
        starts.put(key, start != null ? start : System.currentTimeMillis());
        params.put(key, new LinkedHashMap<String, String>());
        return key;
    }

    public static synchronized void putParam(int key, String name, String value) {
        Map<String, String> map = params.get(key);
        if (map != null) {
            map.put(name, value);
        }
    }

    /** Reports the timing as data, ending at end; an unknown key reports nothing. */
    public static void report(int key, long end, int avatarType, ApmDataEnum data, int hit) {
        Long start;
        Map<String, String> map;
        synchronized (AvatarApmHelper.class) {
            start = starts.remove(key);
            map = params.remove(key);
        }
        if (start == null || data == null) {
            return;
        }
        ApmManager apm = ApmManager.getInstance();
        apm.start(data, start);
        for (Map.Entry<String, String> param : map.entrySet()) {
            apm.addParam(data, param.getKey(), param.getValue());
        }
        apm.addParam(data, "type", avatarType);
        apm.addParam(data, "hit", hit);
        apm.setSuccess(data, (hit & 1) != 0);
        apm.end(data, end);
    }

    /** Ends a part of the timing (from start to end) and keeps its length as "t"; null for an unknown key. */
    public static synchronized Long endTiming(int key, long start, long end) {
        Map<String, String> map = params.get(key);
        if (map == null) {
            return null;
        }
        map.put("t", String.valueOf(end - start));
        return end - start;
    }

    /** Forgets all timings that were not reported (the page that started them closes). */
    public static synchronized void clear() {
        starts.clear();
        params.clear();
    }
}
