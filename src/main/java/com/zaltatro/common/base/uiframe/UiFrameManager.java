package com.zaltatro.common.base.uiframe;

/** Holds what gives the pages their frame (title bar and tabs); the framework sets it at start. */
public class UiFrameManager {

    /** Gives the pages their frame. */
    public interface Provider {
    }

    private static final UiFrameManager INSTANCE = new UiFrameManager();
    private Provider provider;

    public static UiFrameManager getInstance() {
        return INSTANCE;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }

    public Provider getProvider() {
        return provider;
    }
}
