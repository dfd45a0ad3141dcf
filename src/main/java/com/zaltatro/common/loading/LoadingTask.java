package com.zaltatro.common.loading;

public class LoadingTask {
    public void dismiss() {
    }

    public void dismiss(Runnable p0) {
    }

    public void fail(String p0) {
    }
}
