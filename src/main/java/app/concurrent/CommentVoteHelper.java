package app.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Holds the one background executor that ExecutorFactory hands out. */
public class CommentVoteHelper {

    static final Executor executor = Executors.newCachedThreadPool();
}
