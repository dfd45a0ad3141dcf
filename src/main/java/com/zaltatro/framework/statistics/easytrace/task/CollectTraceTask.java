package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.entity.MusicActionTaskData;

import java.util.List;

/**
 * Songs or a list collected into a playlist: the list's id and global collection id besides the event's fields.
 */
public class CollectTraceTask extends StatisticsTask<CollectTraceTask> {

    /** Whether one song or several were chosen. */
    public enum SelectMode {
        Single, Multiple
    }

    public String listIdText;
    public String globalCollectionId;

    public CollectTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** Reports songs collected into a playlist: their number (ivar1), the playlist (svar1) and the mode (svar2). */
    public static void report(Context context, EasyTraceIds traceIds, List<MusicActionTaskData> songs,
                              String playlistName, SelectMode mode) {
        CollectTraceTask task = new CollectTraceTask(context, traceIds)
                .setIvar1(String.valueOf(songs == null ? 0 : songs.size()))
                .setSvar1(playlistName);
        if (mode != null) {
            task.setSvar2(mode.name());
        }
        StatisticsReporter.report(task);
    }

    @Override
    protected void assembleKeyValueList() {
        super.assembleKeyValueList();
        if (!TextUtils.isEmpty(listIdText)) {
            mKeyValueList.add("list_id", listIdText);
        }
        if (!TextUtils.isEmpty(globalCollectionId)) {
            mKeyValueList.add("global_collection_id", globalCollectionId);
        }
    }
}
