package com.zaltatro.common.base.animation;

import android.view.animation.Interpolator;

/** Smooth step: slow at both ends, with no jump in speed at the start or the end. */
public class SmoothInterpolator implements Interpolator {
    public SmoothInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return input * input * (3.0f - 2.0f * input);
    }
}
