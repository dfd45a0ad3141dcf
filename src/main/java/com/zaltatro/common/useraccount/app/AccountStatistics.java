package com.zaltatro.common.useraccount.app;

import com.zaltatro.common.statistics.event.StatEventRegistry;
import com.zaltatro.common.statistics.event.TypedTraceRecord;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.useraccount.entity.UserData;

/** Reports the outcome of an account request (registering, signing in) under its event id. */
public class AccountStatistics {

    /** The event with the request's outcome: status and error code, or "fail" when no user came back. */
    public static void report(String eventId, UserData result, String reply) {
        TypedTraceRecord record = new TypedTraceRecord(
                new StatEventRegistry.EventType(Integer.parseInt(eventId), "statistics"));
        if (result == null) {
            record.addParam("state", "fail");
        } else {
            record.addParam("state", String.valueOf(result.getStatus()))
                    .addParam("ivar1", String.valueOf(result.getErrorCode()));
        }
        StatisticsReporter.report(record.addParam("svar1", reply));
    }
}
