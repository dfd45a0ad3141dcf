package com.zaltatro.common.network;

/**
 * The {@link NetworkClient} under the name that some requests use.
 */
public class HttpRequester extends NetworkClient {

    private static final HttpRequester INSTANCE = new HttpRequester();

    public static HttpRequester getInstance() {
        return INSTANCE;
    }

    public static HttpRequester obtain() {
        return INSTANCE;
    }
}
