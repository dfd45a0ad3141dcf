package com.zaltatro.framework.tasksys.task;

import com.zaltatro.common.statistics.easytrace.KeyValue;
import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.common.statistics.trace.TraceSerializer;

import java.util.List;

/**
 * A trace record's fields (its KeyValue list), queued to be sent to the statistics server as one line.
 */
public class ListTask implements Runnable {

    private final List<KeyValue> list;

    public ListTask(List list) {
        this.list = list;
    }

    @Override
    public void run() {
        StatisticsReporter.postLine(TraceSerializer.serialize(list));
    }
}
