package com.zaltatro.framework.musicfees.musicv3;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The paid playlist's tag over a cover; the direction says which corner its background rounds. */
public class SpecialItemTagView extends ImageView {
    private int backgroundDirection;

    public SpecialItemTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundDirection(int direction) {
        this.backgroundDirection = direction;
    }
}
