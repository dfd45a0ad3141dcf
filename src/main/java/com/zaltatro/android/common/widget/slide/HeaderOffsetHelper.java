package com.zaltatro.android.common.widget.slide;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.zaltatro.android.common.widget.slide.effect.ScaleEffect;
import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.utils.DisplayUtils;

/**
 * Follows a list header's scroll. With an effect, the value is the header's scrolled offset in
 * pixels: the effect moves the target view and the fade view fades out over the range. Without
 * one, the value is the fade view's opacity (0 to 1); setOffset gives it as an offset over the
 * range.
 */
public class HeaderOffsetHelper {

    private static final int TITLE_BAR_DP = 48;

    private float value = -1f;
    private int range;
    private View targetView;
    private View fadeView;
    private ScaleEffect effect;

    public static int getTitleBarHeight() {
        return DisplayUtils.dip2px(KGCommonApplication.getContext(), TITLE_BAR_DP);
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setFadeView(View fadeView) {
        this.fadeView = fadeView;
    }

    public void setEffect(ScaleEffect effect) {
        this.effect = effect;
    }

    /** The value; below 0 until one is set. */
    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        if (effect != null) {
            if (targetView != null) {
                effect.apply(targetView, value, range);
            }
            if (fadeView != null) {
                fadeView.setAlpha(1f - clamp(range > 0 ? value / range : 1f));
            }
        } else if (fadeView != null) {
            fadeView.setAlpha(clamp(value));
        }
    }

    public void setOffset(int offset) {
        setValue(clamp(range > 0 ? (float) offset / range : 1f));
    }

    /** The header picture's drawable as the header shows it. */
    public Drawable wrapDrawable(Drawable drawable) {
        return drawable;
    }

    private static float clamp(float v) {
        return Math.max(0f, Math.min(1f, v));
    }
}
