package com.zaltatro.common.statistics.event;

import android.content.Context;

/**
 * How long the app was used: the kind of span (1 foreground, 5 background play, 6 lock screen, ...), its whole
 * length and the part of it spent playing, in milliseconds.
 */
public class UseTimeRecord extends StatisticsRecord {

    private final int type;
    private final long useTime;
    private final long playTime;

    public UseTimeRecord(Context context, int type, long useTime, long playTime) {
        super(context);
        this.type = type;
        this.useTime = useTime;
        this.playTime = playTime;
    }

    @Override
    protected void assembleKeyValueList() {
        mKeyValueList.add("type", type);
        mKeyValueList.add("usetime", useTime);
        mKeyValueList.add("playtime", playTime);
    }
}
