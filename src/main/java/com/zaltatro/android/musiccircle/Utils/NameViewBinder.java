package com.zaltatro.android.musiccircle.Utils;

import android.view.View;

/** Binds the writer's name into a dynamic's row (or a forwarded work's card). */
public class NameViewBinder {
    private final View view;

    public NameViewBinder(View view) {
        this.view = view;
    }
}
