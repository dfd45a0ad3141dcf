package com.zaltatro.android.app.additionalui.menupanel;

/** A view's touch rectangle in the menu panel, keyed by the view's id. */
public class HitArea {
    public int id;
    public float left;
    public float top;
    public float right;
    public float bottom;
}
