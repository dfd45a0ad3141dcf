package com.zaltatro.fanxing.pro.net;

import com.zaltatro.fanxing.pro.protocol.FailResponse;

/** A failed live (fanxing) request as the navigation's requests report it. */
public class FailInfo extends FailResponse {

    public FailInfo(int type, String body) {
        super(type, body);
    }
}
