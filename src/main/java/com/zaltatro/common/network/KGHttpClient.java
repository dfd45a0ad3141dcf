package com.zaltatro.common.network;

/**
 * The {@link NetworkClient} under the name that some requests use.
 */
public class KGHttpClient extends NetworkClient {

    private static final KGHttpClient INSTANCE = new KGHttpClient();

    public static KGHttpClient getInstance() {
        return INSTANCE;
    }
}
