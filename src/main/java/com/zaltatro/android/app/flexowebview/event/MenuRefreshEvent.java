package com.zaltatro.android.app.flexowebview.event;

/** Asks the web page to build its title menu again when {@code refresh} is set. */
public class MenuRefreshEvent {

    public final boolean refresh;

    public MenuRefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }
}
