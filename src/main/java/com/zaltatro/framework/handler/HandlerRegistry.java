package com.zaltatro.framework.handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The handlers the app registers as it starts, each kept once. */
public class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    private final List<Object> handlers = new CopyOnWriteArrayList<>();

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public void register(Object handler) {
        if (handler != null && !handlers.contains(handler)) {
            handlers.add(handler);
        }
    }
}
