package com.zaltatro.common.statistics.model.trace;

import android.content.Context;

import com.zaltatro.common.statistics.event.StatisticsRecord;

/** A traced event whose source and fields a caller sets before reporting it. */
public abstract class StatEvent extends StatisticsRecord {

    public StatEvent(Context context) {
        super(context);
    }

    public abstract StatEvent setSource(String source);

    public abstract StatEvent setSvar1(String svar1);

    public abstract StatEvent setSvar2(String svar2);

    public abstract StatEvent setFs(String fs);
}
