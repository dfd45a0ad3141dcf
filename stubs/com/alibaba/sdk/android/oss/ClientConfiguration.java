// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): the client's settings.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int maxConcurrentRequest = 5;
    int socketTimeout = 15000;
    int connectionTimeout = 15000;
    int maxErrorRetry = 2;

    /** Sets the most requests at once. */
    public void setMaxConcurrentRequest(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    /** Sets the read timeout in milliseconds. */
    public void setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /** Sets the connect timeout in milliseconds. */
    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** Sets how many times a failed request is tried again. */
    public void setMaxErrorRetry(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
