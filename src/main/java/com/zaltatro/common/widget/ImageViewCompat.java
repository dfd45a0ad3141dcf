package com.zaltatro.common.widget;

public class ImageViewCompat {
    public void setVisibility(int visibility) {
    }
}
