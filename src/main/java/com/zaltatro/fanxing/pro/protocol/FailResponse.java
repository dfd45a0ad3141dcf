package com.zaltatro.fanxing.pro.protocol;

/** A failed live (fanxing) request, with the reply's body when there was one. */
public class FailResponse extends ProtocolError {

    private final String body;

    public FailResponse(int type, String body) {
        super(type);
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
