/*
 * Builds a found song's trace in one constructor call, putting each search detail into a
 * StatisticsTask field or named param; the two setters then add ids before the caller reports it.
 */
package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** A found song's event: the tab, its rank, how the search began, the keyword and whether the song is paid. */
public class SearchSongTraceTask extends StatisticsTask<SearchSongTraceTask> {

    public SearchSongTraceTask(Context context, EasyTraceIds traceIds, String tabName, int position, int searchFrom,
                               int tabKind, String keyword, String traceExtra, String from, boolean fee) {
        super(context, traceIds);
        put("tab", tabName);
        setIvar1(String.valueOf(position));
        put("search_from", String.valueOf(searchFrom));
        // The tab's kind travels as the task's type, while its name goes under "tab".
        setType(tabKind);
        setKeyword(keyword);
        setSvar2(traceExtra);
        put("search_page", from);
        // A paid song gives ft "1", any other "0".
        setFt(fee ? "1" : "0");
    }

    public SearchSongTraceTask setMixId(String mixId) {
        return setMixSongId(mixId);
    }

    public SearchSongTraceTask setAlbumId(String albumId) {
        return put("album_id", albumId);
    }
}
