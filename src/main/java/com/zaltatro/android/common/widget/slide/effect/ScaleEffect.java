package com.zaltatro.android.common.widget.slide.effect;

import android.view.View;

/**
 * A header's cover as the list scrolls: scrolled up (offset above 0) it moves up at half speed;
 * pulled down (offset below 0) it grows from its top, by the pull over the range.
 */
public class ScaleEffect {

    public void apply(View target, float offset, int range) {
        if (offset >= 0 || range <= 0) {
            target.setScaleX(1f);
            target.setScaleY(1f);
            target.setTranslationY(-offset / 2f);
            return;
        }
        float scale = 1f + (-offset) / range;
        target.setTranslationY(0f);
        target.setPivotY(0f);
        target.setScaleX(scale);
        target.setScaleY(scale);
    }
}
