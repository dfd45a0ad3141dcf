package com.zaltatro.fanxing.pro.net;

import com.zaltatro.fanxing.pro.protocol.FailResponse;

/** A failed live (fanxing) request as ResponseCallback reports it. */
public class RequestError extends FailResponse {

    public RequestError(int type, String body) {
        super(type, body);
    }
}
