package com.zaltatro.android.app.miniapp;

/**
 * The mini-apps open now, the one in front on top: all run in this one process, so it holds the
 * session's current app.
 */
public class MiniAppStack {

    private final MiniAppSession session;

    MiniAppStack(MiniAppSession session) {
        this.session = session;
    }

    /** The mini-app in front; null when none is open (MiniAppManager.isInMiniApp). */
    public AppRuntimeInfo top() {
        return session.getCurrentApp();
    }
}
