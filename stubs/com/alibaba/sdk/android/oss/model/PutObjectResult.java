// Stand-in for the object-storage upload SDK (com.aliyun.dpa:oss-android-sdk, under its names): the answer to a put: the stored object's tag.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
    private final String eTag;

    public PutObjectResult(String eTag) {
        this.eTag = eTag;
    }

    public String getETag() {
        return eTag;
    }
}
