package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/** Style of the loading layout's pull animation, handed to the loading layout factory. */
public enum AnimationStyle {
    ROTATE, FLIP
}
