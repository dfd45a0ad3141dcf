package com.zaltatro.common.network;

/**
 * The {@link NetworkClient} under the name that some requests use.
 */
public class RequestQueue extends NetworkClient {

    private static final RequestQueue INSTANCE = new RequestQueue();

    public static RequestQueue getInstance() {
        return INSTANCE;
    }
}
