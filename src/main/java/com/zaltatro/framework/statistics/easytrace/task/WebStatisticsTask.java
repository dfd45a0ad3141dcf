package com.zaltatro.framework.statistics.easytrace.task;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * An event a web page reports through the JS bridge: its id, name and category (the action type), from a
 * source path, to a destination.
 */
public class WebStatisticsTask extends StatisticsTask<WebStatisticsTask> {

    public WebStatisticsTask(Context context, int id, String name, String category) {
        super(context, new EasyTraceIds(id, "", category, name));
    }

    public WebStatisticsTask(Context context, int id, String name, String category, String source) {
        this(context, id, name, category);
        setSource(source);
    }

    public WebStatisticsTask setDest(String dest) {
        return put("dest", dest);
    }
}
