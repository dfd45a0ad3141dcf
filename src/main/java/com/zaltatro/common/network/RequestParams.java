package com.zaltatro.common.network;

/**
 * Request parameters; see {@link ParamsBuilder}.
 */
public class RequestParams extends ParamsBuilder<RequestParams> {

    public static RequestParams create() {
        return new RequestParams();
    }
}
