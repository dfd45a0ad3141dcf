package com.zaltatro.common.base.anim;

public class ExpandInterpolator {
    public ExpandInterpolator() {
    }
}
