package com.zaltatro.framework.service;

import com.zaltatro.framework.tasksys.TaskScheduler;
import com.zaltatro.framework.tasksys.task.ListTask;

import java.util.List;

/**
 * The support process's side of shared state: trace records made outside the fore process are handed
 * here to be sent, and the end code of the last play (read by the play trace) is kept here.
 */
public class ServiceManager {

    /** How the last play ended, as the play trace reports it ("ehc"). */
    public static int playEndCode;

    private static final ServiceManager INSTANCE = new ServiceManager();

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    /** Queues a trace record's fields to be posted to the statistics server, in order within the scope. */
    public void addTraces(int scope, List traces) {
        TaskScheduler.getInstance().addTask(scope, new ListTask(traces));
    }
}
