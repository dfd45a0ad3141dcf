/*
 * Narrows the base handler's failure to a RequestError, so subclasses implement only the fail that
 * takes one.
 */
package com.zaltatro.fanxing.pro.net;

import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

/** A live (fanxing) reply handler whose failure comes as a RequestError. */
public abstract class ResponseCallback extends ResponseHandler {

    public ResponseCallback(Class<?> dataType) {
        super(dataType);
    }

    public abstract void fail(int errorCode, String errorMsg, RequestError error);

    @Override
    public void fail(int errorCode, String errorMsg, FailResponse response) {
        // The type and body are copied from the base failure, and the code and message pass on
        // unchanged.
        fail(errorCode, errorMsg, new RequestError(response.getType(), response.getBody()));
    }
}
