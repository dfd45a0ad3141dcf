// Stand-in for the cloud speech-recognition SDK's result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No recognition engine is installed on this host. */
    public static final int ERROR_ENGINE_NOT_INSTALLED = 21001;
}
