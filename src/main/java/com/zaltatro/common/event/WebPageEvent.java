package com.zaltatro.common.event;

/**
 * Asks the page that shows web content to open a url, or to refresh.
 */
public class WebPageEvent {

    public final String url;
    public final boolean refresh;

    public WebPageEvent(String url) {
        this.url = url;
        this.refresh = false;
    }

    public WebPageEvent(String url, boolean refresh) {
        this.url = url;
        this.refresh = refresh;
    }

    public WebPageEvent(boolean refresh) {
        this.url = null;
        this.refresh = refresh;
    }
}
