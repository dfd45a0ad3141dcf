package com.zaltatro.common.base.animation;

public class EaseOutInterpolator {
    public EaseOutInterpolator() {
    }
}
