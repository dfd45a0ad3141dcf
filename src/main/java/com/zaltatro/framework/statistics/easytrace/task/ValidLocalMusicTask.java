package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.android.mymusic.ValidLocalMusicRecord;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceEvents;

/**
 * The day's report that the user's local songs and cloud playlists both proved valid, with what the local side found.
 */
public class ValidLocalMusicTask extends StatisticsTask<ValidLocalMusicTask> {

    public ValidLocalMusicTask(Context context, ValidLocalMusicRecord record) {
        super(context, EasyTraceEvents.VALID_LOCAL_MUSIC);
        setSvar1(record.getLocalData());
    }
}
