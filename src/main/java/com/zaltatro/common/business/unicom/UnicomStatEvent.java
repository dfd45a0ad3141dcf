package com.zaltatro.common.business.unicom;

import android.content.Context;

import com.zaltatro.common.statistics.event.StatisticsRecord;

/** A trace of the carrier free-data pages and tips: which one was shown or chosen, by its number. */
public class UnicomStatEvent extends StatisticsRecord {

    private final int action;
    private final int source;

    public UnicomStatEvent(Context context, int action) {
        this(context, action, -1);
    }

    /** {@code source}: the entry that opened the package page. */
    public UnicomStatEvent(Context context, int action, int source) {
        super(context);
        this.action = action;
        this.source = source;
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("action", action);
        if (source != -1) {
            mKeyValueList.add("source", source);
        }
    }
}
