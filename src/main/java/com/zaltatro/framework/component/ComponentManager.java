package com.zaltatro.framework.component;

/** Marks the app's components (pages, services) as ready once the main screen has started them. */
public class ComponentManager {

    private static final ComponentManager INSTANCE = new ComponentManager();

    private volatile boolean started;

    public static ComponentManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
