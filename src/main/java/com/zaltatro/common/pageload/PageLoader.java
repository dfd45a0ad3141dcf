package com.zaltatro.common.pageload;

import android.app.Dialog;

/**
 * Tracks the load of a web page by its url: running from start until stop; a progress dialog,
 * when it is given one, shows meanwhile.
 */
public class PageLoader {

    private final Object progress;
    private String url;
    private boolean running;

    public PageLoader(Object progress) {
        this.progress = progress;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void start() {
        running = true;
        if (progress instanceof Dialog) {
            ((Dialog) progress).show();
        }
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
        if (progress instanceof Dialog) {
            ((Dialog) progress).dismiss();
        }
    }
}
