package com.zaltatro.android.app.msgchat;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** The chat's statistics: a picture's load (its trace id, its address and whether it loaded). */
public class ChatStatHelper {

    public static void reportImageLoad(String traceId, String url, boolean success) {
        EasyTraceIds ids = new EasyTraceIds(Integer.parseInt(traceId), "", "加载", "chat image load");
        StatisticsReporter.report(new EasyTraceTask2(ids).setSvar1(success ? "1" : "0").setSvar2(url));
    }
}
