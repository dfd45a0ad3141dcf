package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A search result's event, with the list found, the query and the list's name.
 */
public class SearchTraceTask extends StatisticsTask<SearchTraceTask> {

    public SearchTraceTask(Context context, EasyTraceIds traceIds) {
        super(context, traceIds);
    }

    /** A list's event: the path it was reached by, its special id, its position (ivar1) and global collection id. */
    public SearchTraceTask(Context context, EasyTraceIds traceIds, String source, String specialId, String position,
              String globalCollectionId) {
        super(context, traceIds);
        setSource(source);
        put("special_id", specialId);
        setIvar1(position);
        setGlobalCollectionId(globalCollectionId);
    }

    /** The id a search's source path reports under: its last step (the tab or page it was started on). */
    public static String toSourceId(String sourcePath) {
        return sourcePath == null ? "" : sourcePath.substring(sourcePath.lastIndexOf('/') + 1);
    }

    public SearchTraceTask setQuery(String query) {
        return put("query", query);
    }

    public SearchTraceTask setPlaylistName(String playlistName) {
        return put("playlist_name", playlistName);
    }
}
