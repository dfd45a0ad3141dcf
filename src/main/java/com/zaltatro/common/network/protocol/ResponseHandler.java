package com.zaltatro.common.network.protocol;

import com.zaltatro.common.network.ResponseSpec;

import org.apache.http.Header;

/**
 * Receives a server's reply: the body through {@link #setContext}, failures through the exception
 * hooks; {@link #getResponseData} then fills the caller's result object from what it kept.
 */
public interface ResponseHandler<T> {

    void getResponseData(T result);

    void setContext(byte[] content);

    default void onHeaderException(int statusCode, String module, int extra, Header[] headers) {
    }

    default void onContentException(int type, String module, int extra, byte[] content) {
    }

    default ResponseSpec.ResponseType getResponseType() {
        return ResponseSpec.ResponseType.BYTES;
    }
}
