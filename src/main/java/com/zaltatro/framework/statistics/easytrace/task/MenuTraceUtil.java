package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Traces a tap on a song's more-menu item: the item (svar1, its resource name) and the page type (ivar1). */
public class MenuTraceUtil {

    public static void traceMenuClick(int itemId, Context context, int pageType) {
        String item;
        try {
            item = context.getResources().getResourceEntryName(itemId);
        } catch (RuntimeException e) {
            item = String.valueOf(itemId);
        }
        StatisticsReporter.report(new EasyTraceTask2(context, EasyTraceIds.SONG_MORE_MENU).setSvar1(item)
                .setIvar1(String.valueOf(pageType)));
    }
}
