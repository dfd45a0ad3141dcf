package com.zaltatro.uilib;

import android.app.Application;

/**
 * The UI library's entry: the main screen sets it up once with the application, which its widgets
 * run in.
 */
public final class KGUI {

    private static final KGUI INSTANCE = new KGUI();

    private Application appContext;

    private KGUI() {
    }

    public static KGUI getInstance() {
        return INSTANCE;
    }

    public KGUI init() {
        return this;
    }

    public KGUI setAppContext(Application app) {
        appContext = app;
        return this;
    }
}
