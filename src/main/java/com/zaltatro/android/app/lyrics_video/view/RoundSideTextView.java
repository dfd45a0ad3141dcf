package com.zaltatro.android.app.lyrics_video.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button whose ends are half circles, filled with a colour of its own. */
public class RoundSideTextView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public RoundSideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(background);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }
}
