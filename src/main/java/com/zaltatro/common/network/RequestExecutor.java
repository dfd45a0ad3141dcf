package com.zaltatro.common.network;

/**
 * The {@link NetworkClient} under the name that some requests use.
 */
public class RequestExecutor extends NetworkClient {

    private static final RequestExecutor INSTANCE = new RequestExecutor();

    public static RequestExecutor getInstance() {
        return INSTANCE;
    }
}
