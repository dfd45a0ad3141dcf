package com.zaltatro.common.business.unicom;

import android.content.Context;

import com.zaltatro.common.statistics.event.StatisticsRecord;

/** A trace of the carrier free-data pages and tips: which one was shown or chosen, by its number. */
public class UnicomStatEvent extends StatisticsRecord {

    private final int action;

    public UnicomStatEvent(Context context, int action) {
        super(context);
        this.action = action;
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("action", action);
    }
}
