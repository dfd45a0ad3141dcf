// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): upload progress.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
