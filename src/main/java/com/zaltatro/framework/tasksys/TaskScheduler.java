package com.zaltatro.framework.tasksys;

import com.zaltatro.framework.tasksys.task.ListTask;

import android.util.SparseArray;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued tasks in the background: each scope has its own thread, which runs that scope's tasks
 * one after another in the order they were added.
 */
public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    private final SparseArray<ExecutorService> executors = new SparseArray<ExecutorService>();

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void addTask(int scope, ListTask task) {
        if (task != null) {
            executor(scope).execute(task);
        }
    }

    private synchronized ExecutorService executor(final int scope) {
        ExecutorService executor = executors.get(scope);
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(runnable -> {
                Thread thread = new Thread(runnable, "task-scope-" + scope);
                thread.setDaemon(true);
                return thread;
            });
            executors.put(scope, executor);
        }
        return executor;
    }
}
