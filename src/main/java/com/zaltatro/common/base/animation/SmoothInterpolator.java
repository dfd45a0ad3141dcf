package com.zaltatro.common.base.animation;

public class SmoothInterpolator {
    public SmoothInterpolator() {
    }
}
