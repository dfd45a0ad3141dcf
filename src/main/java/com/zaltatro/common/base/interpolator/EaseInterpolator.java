package com.zaltatro.common.base.interpolator;

public class EaseInterpolator {
    public EaseInterpolator() {
    }
}
