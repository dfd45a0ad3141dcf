package com.zaltatro.android.app.flexowebview.loadurl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands an address or script to every open web page: each page's logic adds its callback while it
 * lives, and anything that must reach the pages dispatches through here.
 */
public class LoadUrlDispatcher {

    public interface LoadUrlCallback {
        void onLoadUrl(String url);
    }

    private static final LoadUrlDispatcher INSTANCE = new LoadUrlDispatcher();
    private final List<LoadUrlCallback> callbacks = new CopyOnWriteArrayList<>();

    public static LoadUrlDispatcher getInstance() {
        return INSTANCE;
    }

    public void addCallback(LoadUrlCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(LoadUrlCallback callback) {
        callbacks.remove(callback);
    }

    public void dispatch(String url) {
        for (LoadUrlCallback callback : callbacks) {
            callback.onLoadUrl(url);
        }
    }
}
