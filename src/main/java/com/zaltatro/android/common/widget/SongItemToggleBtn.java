package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon button of a song row or list title: its icon is drawn at a set alpha, and the whole
 * button fades to the press alpha while it is pressed.
 */
public class SongItemToggleBtn extends ImageView {

    private float colorAlpha = 1F;
    private float pressAlpha = 1F;

    public SongItemToggleBtn(Context context) {
        super(context);
    }

    public SongItemToggleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SongItemToggleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setColorAlpha(float colorAlpha) {
        this.colorAlpha = colorAlpha;
        updateSkin();
    }

    public void setPressAlpha(float pressAlpha) {
        this.pressAlpha = pressAlpha;
    }

    /** Draws the icon again at the set alpha, as after a change of skin. */
    public void updateSkin() {
        setImageAlpha(Math.round(255 * colorAlpha));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setAlpha(isPressed() ? pressAlpha : 1F);
    }
}
