package com.zaltatro.android.musiccircle.Utils;

import android.view.View;

/** Binds the writer's avatar into a dynamic's row (or a forwarded work's card). */
public class AvatarViewBinder {
    private final View view;

    public AvatarViewBinder(View view) {
        this.view = view;
    }
}
