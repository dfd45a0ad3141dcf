package com.zaltatro.common.base.animation;

import android.view.animation.Interpolator;

/** Eases out: starts fast and slows to a stop. */
public class EaseOutInterpolator implements Interpolator {
    public EaseOutInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        float r = 1.0f - input;
        return 1.0f - r * r;
    }
}
