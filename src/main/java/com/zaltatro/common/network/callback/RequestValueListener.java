package com.zaltatro.common.network.callback;

/**
 * Hears what a {@link com.zaltatro.common.network.HttpRequester} sends: each request's line through
 * {@link #log}, and keeps a value that the request sets for the caller to read back.
 */
public interface RequestValueListener {

    void putValue(String data);

    void setValue(String data);

    String getValue(String key);

    /** One line about the request; init is true for the line that starts it. */
    void log(String log, boolean init);
}
