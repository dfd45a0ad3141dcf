package com.zaltatro.fanxing.base.init;

import com.zaltatro.fanxing.delegate.FanxingModule;

/**
 * Sets up the live (fanxing) pages' shared state once, before the first of them is created: the
 * live module is asked for, so that its wrapper is ready when a page opens another.
 */
public class BaseInitializer {
    private static volatile boolean initialized;

    public static synchronized void ensureInit() {
        if (initialized) {
            return;
        }
        FanxingModule.getInstanceAsynchronous();
        initialized = true;
    }
}
