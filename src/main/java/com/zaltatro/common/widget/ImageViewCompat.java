package com.zaltatro.common.widget;

public class ImageViewCompat {
    public void setVisibility(int p0) {
    }
}
