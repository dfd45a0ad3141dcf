/*
 * A RelativeLayout with the three standard view constructors. updateSkin, setEnable and
 * setUseSkinColor accept their calls and change nothing, so drawing and touch stay the platform's
 * own.
 */
package com.zaltatro.common.widget.pressedLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KGPressedWhiteTransReLayout extends RelativeLayout {
    public KGPressedWhiteTransReLayout(Context context) {
        super(context);
    }

    public KGPressedWhiteTransReLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGPressedWhiteTransReLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateSkin() {
    }

    public void setEnable(boolean enable) {
    }

    public void setUseSkinColor(boolean useSkinColor) {
    }
}
