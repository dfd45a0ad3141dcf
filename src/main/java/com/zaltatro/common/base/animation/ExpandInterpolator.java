package com.zaltatro.common.base.animation;

public class ExpandInterpolator {
    public ExpandInterpolator() {
    }
}
