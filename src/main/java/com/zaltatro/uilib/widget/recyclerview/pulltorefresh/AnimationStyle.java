package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

/**
 * How a loading layout's indicator moves while the view is pulled.
 */
public enum AnimationStyle {
    ROTATE,
    FLIP
}
