package com.zaltatro.android.musiccircle.Utils;

import android.view.View;

/** Binds the karaoke work a dynamic carries into its row, or into a forwarded work's card (forwarded). */
public class KtvViewBinder {
    private final View view;
    private final boolean forwarded;

    public KtvViewBinder(View view, boolean forwarded) {
        this.view = view;
        this.forwarded = forwarded;
    }
}
