/*
 * Static factory methods that build TaskHolder.TaskAdapter instances, with or without a host, and
 * expose CommentVoteHelper's executor.
 */
package app.concurrent;

import java.util.concurrent.Executor;

public class ExecutorFactory {

    public static TaskHolder.TaskAdapter createDefault() {
        return new TaskHolder.TaskAdapter();
    }

    public static TaskHolder.TaskAdapter createFrom(TaskHolder host) {
        return new TaskHolder.TaskAdapter(host);
    }

    public static Executor getExecutor() {
        return CommentVoteHelper.executor;
    }
}
