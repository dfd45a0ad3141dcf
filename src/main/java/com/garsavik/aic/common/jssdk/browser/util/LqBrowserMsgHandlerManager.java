package com.garsavik.aic.common.jssdk.browser.util;

import com.garsavik.aic.common.jssdk.browser.LqBrowserMsgHandler;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the browser pages' message handlers: a handler can't travel in an Intent, so it is put
 * here and only its key goes in the extras; the opened page looks it up again by that key.
 */
public final class LqBrowserMsgHandlerManager {

    private static final LqBrowserMsgHandlerManager INSTANCE = new LqBrowserMsgHandlerManager();

    private final Map<String, LqBrowserMsgHandler> handlers = new ConcurrentHashMap<>();

    private LqBrowserMsgHandlerManager() {
    }

    public static LqBrowserMsgHandlerManager getInstance() {
        return INSTANCE;
    }

    /** The key the handler is found under; null for a null handler. */
    public String putLqBrowserMsgHandler(LqBrowserMsgHandler handler) {
        if (handler == null) {
            return null;
        }
        String key = UUID.randomUUID().toString();
        handlers.put(key, handler);
        return key;
    }

    /** Null for a null or unknown key. */
    public LqBrowserMsgHandler getLqBrowserMsgHandler(String key) {
        return key == null ? null : handlers.get(key);
    }
}
