/*
 * Turns calls about a measured ApmDataEnum into parameters on ApmReporter2, keyed by the enum's
 * type number as text, so a measure's start, times, result and end are all sent under one id. Many
 * methods are aliases: start, startRecord and markLoadStart all begin a measure, and endRecord,
 * markEnd, finish, report and setEndTime all end it. Extras given to putExtra wait here until the
 * next end, whichever measure that is.
 */
package com.zaltatro.common.apm;

import android.os.Bundle;

import com.zaltatro.common.apm.report.ApmReporter2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Measures the performance monitor's {@link ApmDataEnum}s: each is started, gathers its times
 * (a negative time means now), its result and parameters, and is reported through
 * {@link ApmReporter2} when it ends.
 */
public class ApmManager {

    private static final ApmManager INSTANCE = new ApmManager();

    private final Map<String, String> extras = new LinkedHashMap<>();

    public static ApmManager getInstance() {
        return INSTANCE;
    }

    /**
     * APM_LOGIN, whose type is 8, is reported under the id "8".
     */
    static String id(ApmDataEnum data) {
        return String.valueOf(data.getType());
    }

    /**
     * A negative time means now: time(-1) gives the current millisecond clock, while time(1500)
     * stays 1500.
     */
    static long time(long time) {
        return time < 0 ? System.currentTimeMillis() : time;
    }

    public void setStartTime(ApmDataEnum data, long time) {
        ApmReporter2.getInstance().start(id(data));
        ApmReporter2.getInstance().addParam(id(data), "start", time(time));
    }

    public void start(ApmDataEnum data, long time) {
        setStartTime(data, time);
    }

    public void startRecord(ApmDataEnum data, long time) {
        setStartTime(data, time);
    }

    public void endRecord(ApmDataEnum data, long time) {
        end(data, time);
    }

    public void markLoadStart(ApmDataEnum data, long time) {
        setStartTime(data, time);
    }

    public void setRequestTime(ApmDataEnum data, long time) {
        ApmReporter2.getInstance().addParam(id(data), "request", time(time));
    }

    public void setLoginStartTime(ApmDataEnum data, long time) {
        ApmReporter2.getInstance().addParam(id(data), "login_start", time(time));
    }

    public void markResume(ApmDataEnum data, long time) {
        ApmReporter2.getInstance().addParam(id(data), "resume", time(time));
    }

    public void resume(ApmDataEnum data, long time) {
        markResume(data, time);
    }

    public void setSuccess(ApmDataEnum data, boolean success) {
        // The result is sent as text: "1" for success and "0" for failure.
        ApmReporter2.getInstance().addParam(id(data), "state", success ? "1" : "0");
    }

    public void addParam(ApmDataEnum data, String key, Object value) {
        ApmReporter2.getInstance().addParam(id(data), key, value);
    }

    public void setParams(ApmDataEnum data, Bundle params) {
        // A null bundle adds nothing; each key of a bundle becomes one parameter.
        if (params != null) {
            for (String key : params.keySet()) {
                addParam(data, key, params.get(key));
            }
        }
    }

    /** An extra parameter for the next measure that ends. */
    public synchronized void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public synchronized void end(ApmDataEnum data, long time) {
        // Extras go in before the end time and the reporter's end, so they belong to this
        // measure's report. Clearing them keeps them off the next one.
        for (Map.Entry<String, String> e : extras.entrySet()) {
            addParam(data, e.getKey(), e.getValue());
        }
        extras.clear();
        ApmReporter2.getInstance().addParam(id(data), "end", time(time));
        ApmReporter2.getInstance().end(id(data));
    }

    public void markEnd(ApmDataEnum data, long time) {
        end(data, time);
    }

    public void finish(ApmDataEnum data, long time) {
        end(data, time);
    }

    public void report(ApmDataEnum data, long time) {
        end(data, time);
    }

    public void report(ApmDataEnum data) {
        end(data, -1);
    }

    public void setEndTime(ApmDataEnum data, long time) {
        end(data, time);
    }
}
