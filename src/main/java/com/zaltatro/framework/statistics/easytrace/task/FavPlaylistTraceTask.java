package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A trace task of one event (EasyTraceIds) with the fields the page sets, under the name its callers use.
 */
public class FavPlaylistTraceTask extends StatisticsTask<FavPlaylistTraceTask> {

    public FavPlaylistTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    public FavPlaylistTraceTask(EasyTraceIds traceIds) {
        super(traceIds);
    }

    /** The favourited playlist's special id and global collection id. */
    public String specialId;
    public String globalId;

    /** Where the favourite came from (the page's parsed source tag). */
    public FavPlaylistTraceTask setSourceInfo(String sourceInfo) {
        return setFo(sourceInfo);
    }

    @Override
    protected void assembleKeyValueList() {
        put("special_id", specialId);
        put("global_collection_id", globalId);
        super.assembleKeyValueList();
    }
}
