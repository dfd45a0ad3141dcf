// Stand-in for the object-storage upload SDK (not served): an upload in progress, under the short name its caller uses for cancel.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    /** Cancels the upload (the short name its caller uses). */
    public void a() {
        future.cancel(true);
    }
}
