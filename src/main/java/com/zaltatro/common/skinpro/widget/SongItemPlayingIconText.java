/*
 * Instances are built as a TextView, and layouts can name the class directly; the constructors
 * pass context, attributes and default style straight through to TextView.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SongItemPlayingIconText extends TextView {
    public SongItemPlayingIconText(Context context) {
        super(context);
    }

    public SongItemPlayingIconText(Context context, AttributeSet attrs) {
        // The layout inflater uses this two-argument constructor whenever an XML layout names the
        // class.
        super(context, attrs);
    }

    public SongItemPlayingIconText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlaying(boolean playing) {
    }

    public void updateSkin() {
    }
}
