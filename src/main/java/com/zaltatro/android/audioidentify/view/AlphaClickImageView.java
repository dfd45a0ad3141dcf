package com.zaltatro.android.audioidentify.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image button that fades while pressed; "changed" marks it as showing its other (selected) state. */
public class AlphaClickImageView extends ImageView {

    private static final float PRESSED_ALPHA = 0.6f;

    public AlphaClickImageView(Context context) {
        super(context);
    }

    public AlphaClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChanged(boolean changed) {
        setSelected(changed);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed ? PRESSED_ALPHA : 1f);
    }
}
