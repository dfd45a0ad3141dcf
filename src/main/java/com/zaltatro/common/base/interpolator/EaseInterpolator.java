package com.zaltatro.common.base.interpolator;

import android.view.animation.Interpolator;

/** Eases in and out: slow at both ends, fastest in the middle. */
public class EaseInterpolator implements Interpolator {
    public EaseInterpolator() {
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
