/*
 * Builds statistics events and hands them to UmsReporter: every overload ends in
 * UmsReporter.report with either no values or a Builder's map. Builder collects named string
 * values; the positional forms store them under p1, p2 and p3. No method here uses its context
 * argument.
 */
package com.zaltatro.fanxing.ums;

import android.content.Context;

import com.zaltatro.fanxing.ums.report.UmsReporter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live pages' statistics events: an id and its values (p1, p2, p3 or named ones).
 */
public class UmsEvent {

    public static class Builder {
        /**
         * LinkedHashMap keeps the order of the put calls, so the report lists values in that
         * order; putting a key again replaces its value but keeps its first position.
         */
        final Map<String, String> values = new LinkedHashMap<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder put(String key, String value) {
            values.put(key, value);
            return this;
        }
    }

    public static class UmsEventBuilder extends Builder {
    }

    public static class ParamBuilder extends Builder {
    }

    public static void onEvent(String eventId) {
        UmsReporter.report(eventId, null);
    }

    public static void onEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void onEvent(String eventId, Builder builder) {
        report(eventId, builder);
    }

    public static void onEvent(Context context, String eventId, String p1, String p2, String p3) {
        onEventWithValues(context, eventId, p1, p2, p3);
    }

    public static void onEvent(Context context, String eventId, String p1, String p2, long p3) {
        // The numeric third value is turned to text, so 42 is reported as "42".
        onEventWithValues(context, eventId, p1, p2, String.valueOf(p3));
    }

    public static void onEventWithValues(Context context, String eventId, String p1, String p2, String p3) {
        report(eventId, Builder.create().put("p1", p1).put("p2", p2).put("p3", p3));
    }

    public static void onEventWithMap(Context context, String eventId, String p1, Map<String, String> values) {
        Builder builder = Builder.create().put("p1", p1);
        if (values != null) {
            // Map values go in after p1, so a map key "p1" overrides the first value.
            builder.values.putAll(values);
        }
        report(eventId, builder);
    }

    public static void reportEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void trackEvent(Context context, String eventId) {
        onEvent(eventId);
    }

    public static void report(String eventId, Builder builder) {
        // A null builder reports null values, not an empty map.
        UmsReporter.report(eventId, builder == null ? null : builder.values);
    }
}
