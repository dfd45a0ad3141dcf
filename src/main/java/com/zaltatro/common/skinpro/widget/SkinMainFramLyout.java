/*
 * Instances are built as a FrameLayout, and layouts can name the class directly; FrameLayout
 * places and draws the children, and the constructors forward their arguments to it unchanged.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SkinMainFramLyout extends FrameLayout {
    public SkinMainFramLyout(Context context) {
        super(context);
    }

    public SkinMainFramLyout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinMainFramLyout(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr names a theme attribute whose style fills in attributes the XML leaves
        // unset; it is passed on as given, so 0 means no default style from the theme.
        super(context, attrs, defStyleAttr);
    }

    public void clearLayer() {
    }

    public int getLyHg() { return 0;
    }

    public void hideBackground() {
    }

    public void initBlur(int height, int[] location) {
    }

    public void initLayer(int height, int[] location) {
    }

    public void refreshBlur() {
    }

    public void refreshBlurBackground() {
    }

    public void refreshLayer() {
    }

    public void release() {
    }

    public void releaseBlurBackground() {
    }

    public void setLyHg(int lyHg) {
    }

    public void showBackground() {
    }

    public void stopBlur() {
    }
}
