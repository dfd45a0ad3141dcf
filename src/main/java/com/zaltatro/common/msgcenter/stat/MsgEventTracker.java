package com.zaltatro.common.msgcenter.stat;

import com.zaltatro.common.msgcenter.entity.MsgEntity;
import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** The message statistics: what the user did with a message (action 4: opened it), when, and one more value. */
public class MsgEventTracker {
    static final EasyTraceIds MSG_EVENT = new EasyTraceIds(35030, "", "消息", "msg event");

    public static void track(MsgEntity msg, int action, long time, String extra) {
        StatisticsReporter.report(new EasyTraceTask2(MSG_EVENT).setSvar1(msg.tag + ":" + msg.msgid)
                .setSvar2(action + ":" + time + ":" + extra));
    }
}
