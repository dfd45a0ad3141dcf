package com.zaltatro.android.musiccircle.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** An icon standing in a line of text in place of one character, sitting on the line's baseline. */
public class IconSpan extends ImageSpan {

    public IconSpan(Drawable drawable) {
        super(drawable, ALIGN_BASELINE);
    }
}
