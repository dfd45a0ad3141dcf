package com.zaltatro.common.statistics.event;

import android.content.Context;

/**
 * A trace record of the statistics line: the fields a subclass assembles, then the environment fields.
 */
public abstract class StatisticsRecord extends BaseTraceRecord {

    public StatisticsRecord(Context context) {
        super(context);
    }
}
