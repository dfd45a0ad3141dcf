// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): an upload in progress.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private final Future<T> future;

    public OSSAsyncTask(Future<T> future) {
        this.future = future;
    }

    /** Cancels the upload. */
    public void cancel() {
        future.cancel(true);
    }
}
