package com.zaltatro.framework.module.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The services that one module offers another, registered and looked up by their interface. */
public class ModuleServiceManager {

    private static final ModuleServiceManager INSTANCE = new ModuleServiceManager();
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ModuleServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /** The service registered for {@code type}, or null when no module offers it. */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
