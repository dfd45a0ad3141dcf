package com.zaltatro.common.base.anim;

import android.view.animation.Interpolator;

/** Eases out: fast at first, slowing down as the view reaches its expanded size. */
public class ExpandInterpolator implements Interpolator {
    public ExpandInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float r = 1.0f - input;
        return 1.0f - r * r * r;
    }
}
