package com.zaltatro.framework.statistics.kpi.entity;

/**
 * How a fee dialog was reached, for its KPI report: a code (-2, or 0 and up) or a limit.
 */
public class KpiInfo {

    private final int code;
    private final int limit;

    public KpiInfo(int code, int limit) {
        this.code = code;
        this.limit = limit;
    }

    public int getCode() {
        return code;
    }

    public int getLimit() {
        return limit;
    }
}
