package com.zaltatro.common.permission;

/** Handed to a rationale: goes on with the request, or cancels it. */
public interface RequestExecutor {
    void execute();

    void cancel();
}
