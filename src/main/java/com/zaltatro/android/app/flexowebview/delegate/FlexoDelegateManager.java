package com.zaltatro.android.app.flexowebview.delegate;

import java.util.HashMap;
import java.util.Map;

/**
 * The offline web packages' page delegates, each under the key "pid&path=path" of the page it serves.
 */
public class FlexoDelegateManager {

    private static final FlexoDelegateManager INSTANCE = new FlexoDelegateManager();

    private final Map<String, FlexoDelegate> delegates = new HashMap<>();

    public static FlexoDelegateManager getInstance() {
        return INSTANCE;
    }

    /** Sets the delegate of the page under {@code key}; null removes it. */
    public synchronized void register(String key, FlexoDelegate delegate) {
        if (delegate == null) {
            delegates.remove(key);
        } else {
            delegates.put(key, delegate);
        }
    }

    /** The delegate of the page under {@code key}, or null when the page has none. */
    public synchronized FlexoDelegate get(String key) {
        return delegates.get(key);
    }
}
