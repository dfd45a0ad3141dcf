package com.zaltatro.common.permission;

public class RequestExecutor {
    public void cancel() {
    }

    public void execute() {
    }
}
