package com.zaltatro.android.netmusic.discovery.flow.zone.moments.panel;

import android.view.KeyEvent;

/** The moments' video panel as the page holding it sees it. */
public class MomentVideoPanel {

    /** What the page hands its keys to (back leaves the fullscreen video first) and lets go when it closes. */
    public interface KeyHandler {
        boolean onKeyDown(int keyCode, KeyEvent event);

        void release();
    }
}
