package com.zaltatro.android.musiccircle.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/** The music circle home page's header background: a plain colour, back to its first colour on reset. */
public class MusicZoneBackgroundDrawable extends ColorDrawable {
    private static final int DEFAULT_COLOR = Color.parseColor("#3F7FBF");

    public MusicZoneBackgroundDrawable() {
        super(DEFAULT_COLOR);
    }

    public void reset() {
        setColor(DEFAULT_COLOR);
    }
}
