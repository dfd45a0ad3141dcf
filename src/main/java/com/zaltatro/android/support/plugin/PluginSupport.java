package com.zaltatro.android.support.plugin;

/**
 * The plug-ins' loading steps around the plug-in framework (its loader is a stand-in with no
 * plug-in installed): prepared, loading, loaded.
 */
public class PluginSupport {

    private static final PluginSupport INSTANCE = new PluginSupport();
    private volatile int state;

    public static PluginSupport getInstance() {
        return INSTANCE;
    }

    public void preparePlugins() {
        state = 1;
    }

    public void loadPlugins() {
        state = 2;
    }

    public void finishLoading() {
        state = 3;
    }

    public boolean isLoaded() {
        return state == 3;
    }
}
