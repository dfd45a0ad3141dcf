/*
 * Keeps an in-memory, per-process tally keyed by "stage:reason". When debug logging is on, it also
 * logs each record with the message's tag, or null when there is no message.
 */
package com.zaltatro.common.msgcenter.stat;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.utils.KGLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Counts why messages did or didn't notify: per stage and reason code, logged in debug builds. */
public class NotifyStatistics {

    private static final Map<String, Integer> COUNTS = new ConcurrentHashMap<>();

    public static void record(MsgEntity msg, int stage, long time, int reason) {
        // merge on a ConcurrentHashMap adds atomically, so concurrent records lose no counts;
        // stage 2 with reason 5 counts under "2:5".
        COUNTS.merge(stage + ":" + reason, 1, Integer::sum);
        if (KGLog.DEBUG) {
            KGLog.log("NotifyStatistics", "tag=" + (msg == null ? null : msg.tag) + " stage=" + stage
                    + " reason=" + reason + " at " + time);
        }
    }

    public static int getCount(int stage, int reason) {
        Integer count = COUNTS.get(stage + ":" + reason);
        return count == null ? 0 : count;
    }
}
