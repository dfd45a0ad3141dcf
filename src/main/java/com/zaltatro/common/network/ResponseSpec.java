package com.zaltatro.common.network;

/**
 * What form a response handler wants the reply body in.
 */
public class ResponseSpec {

    public enum ResponseType {
        BYTES, STRING, JSON
    }
}
