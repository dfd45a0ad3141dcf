package com.zaltatro.framework.statistics.kpi;

import java.util.UUID;

/**
 * Ids of KPI sessions: the play KPI lines of one session carry the same id.
 */
public final class KpiSessionHelper {

    private KpiSessionHelper() {
    }

    /** A new session id, unique to this session (32 hex digits). */
    public static String newSession() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
