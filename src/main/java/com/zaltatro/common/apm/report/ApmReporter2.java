/*
 * Keeps each event id's start time and parameter map until end() removes both and turns them into
 * one logged record. Every alias method calls start, addParam or end, and those are synchronized
 * on the singleton, so calls from any thread share the same state. The expected order is start,
 * then addParams, then end; params added before start are lost, because start replaces the map.
 */
package com.zaltatro.common.apm.report;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The performance monitor's recorder: an event (named by its id, such as "42284") is started,
 * gathers parameters (state, te, fs, position, ...), and when it ends it is recorded with its
 * duration and reported.
 */
public class ApmReporter2 {

    private static final String TAG = "ApmReporter2";
    /**
     * Cap on kept records; once it is passed, the oldest are dropped first.
     */
    private static final int MAX_RECORDS = 200;
    private static final ApmReporter2 INSTANCE = new ApmReporter2();

    private final Map<String, Long> startTimes = new HashMap<>();
    /**
     * LinkedHashMap keeps parameters in the order they were added, so the logged record lists them
     * that way.
     */
    private final Map<String, Map<String, String>> params = new HashMap<>();
    private final List<Map<String, String>> reported = new ArrayList<>();

    public static ApmReporter2 getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String id) {
        startTimes.put(id, SystemClock.elapsedRealtime());
        // Calling start again for a running id resets its time and clears its parameters.
        params.put(id, new LinkedHashMap<String, String>());
    }

    public void startEvent(String id) {
        start(id);
    }

    public void startTrace(String id) {
        start(id);
    }

    public void startRecord(String id) {
        start(id);
    }

    public void reportStart(String id) {
        start(id);
    }

    public synchronized void addParam(String id, String key, Object value) {
        Map<String, String> map = params.get(id);
        if (map == null) {
            map = new LinkedHashMap<>();
            params.put(id, map);
        }
        // A null value is stored as "" and anything else as String.valueOf, so 42 becomes "42".
        map.put(key, value == null ? "" : String.valueOf(value));
    }

    public void put(String id, String key, Object value) {
        addParam(id, key, value);
    }

    public void putParam(String id, String key, Object value) {
        addParam(id, key, value);
    }

    public void setEventParam(String id, String key, Object value) {
        addParam(id, key, value);
    }

    /** Ends the event: records it with its parameters and duration (-1 when never started). */
    public synchronized void end(String id) {
        Map<String, String> record = params.remove(id);
        if (record == null) {
            // An end with no start and no params still yields a record holding only id and
            // duration.
            record = new LinkedHashMap<>();
        }
        Long start = startTimes.remove(id);
        // Written after the params, so "id" and "duration" overwrite any parameter of the same
        // key.
        record.put("id", id);
        // For example, started at 1000 ms and ended at 1250 ms gives "250"; an id never started
        // gives "-1".
        record.put("duration", String.valueOf(start == null ? -1 : SystemClock.elapsedRealtime() - start));
        reported.add(record);
        // Adding the 201st record removes the one at index 0.
        while (reported.size() > MAX_RECORDS) {
            reported.remove(0);
        }
        Log.d(TAG, record.toString());
    }

    public void endEvent(String id) {
        end(id);
    }

    public void report(String id) {
        end(id);
    }

    /** The events reported so far, oldest first. */
    public synchronized List<Map<String, String>> getReported() {
        // Returns a copy of the list, so the caller can iterate it while ends keep adding records.
        return new ArrayList<>(reported);
    }
}
