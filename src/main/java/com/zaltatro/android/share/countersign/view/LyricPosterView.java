/*
 * A TextView whose only input is the array given to setLines; its look is fixed in the
 * constructor.
 */
package com.zaltatro.android.share.countersign.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** The lyric poster's preview in the share panel: the chosen lyric lines, centred. */
public class LyricPosterView extends TextView {

    public LyricPosterView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so both ways of creating the view get centred
     * white text.
     */
    public LyricPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    public void setLines(String[] lines) {
        // Lines are joined with newlines, e.g. {"a","b"} shows two rows; null clears the text.
        setText(lines == null ? "" : TextUtils.join("\n", lines));
    }
}
