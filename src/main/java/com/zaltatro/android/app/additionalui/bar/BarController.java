package com.zaltatro.android.app.additionalui.bar;

/** The playing bar as the main screen refreshes it: its play state, and whether it shows a group room. */
public interface BarController {

    boolean isKuqunShowing();

    void refreshPlayState();
}
