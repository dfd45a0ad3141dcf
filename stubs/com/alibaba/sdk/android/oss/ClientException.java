// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): a failure on this side (network, file).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
