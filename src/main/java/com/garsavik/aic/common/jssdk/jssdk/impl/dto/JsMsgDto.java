package com.garsavik.aic.common.jssdk.jssdk.impl.dto;

/**
 * One message from the page to the JS SDK: the SDK version it was written for and its data.
 */
public class JsMsgDto<T> {
    private long version;
    private T data;

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
