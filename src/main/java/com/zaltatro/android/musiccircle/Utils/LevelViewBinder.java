package com.zaltatro.android.musiccircle.Utils;

import android.view.View;

/** Binds the writer's level into a dynamic's row (or a forwarded work's card). */
public class LevelViewBinder {
    private final View view;

    public LevelViewBinder(View view) {
        this.view = view;
    }
}
