package com.zaltatro.ktv.android.event;

/** Asks for a karaoke web page to be opened once the user can see it (after signing in). */
public class H5UrlEvent {
    public final String url;

    public H5UrlEvent(String url) {
        this.url = url;
    }
}
