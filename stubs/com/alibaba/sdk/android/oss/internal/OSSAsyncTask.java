// Stand-in for the object-storage upload SDK (not served): an upload in progress.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(true);
    }

    public T getResult() throws Exception {
        return future.get();
    }
}
