// Stand-in for the object-storage upload SDK (not served): the client's settings, under the short setter names its caller uses.
package com.alibaba.sdk.android.oss;

public class ClientConfiguration {
    int maxConcurrentRequest = 5;
    int socketTimeout = 15000;
    int connectionTimeout = 15000;
    int maxErrorRetry = 2;

    /** Sets the most requests at once. */
    public void a(int maxConcurrentRequest) {
        this.maxConcurrentRequest = maxConcurrentRequest;
    }

    /** Sets the read timeout in milliseconds. */
    public void b(int socketTimeout) {
        this.socketTimeout = socketTimeout;
    }

    /** Sets the connect timeout in milliseconds. */
    public void c(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    /** Sets how many times a failed request is tried again. */
    public void d(int maxErrorRetry) {
        this.maxErrorRetry = maxErrorRetry;
    }
}
