/*
 * Instances are built as an ImageView, and layouts can name the class directly; the three
 * constructors forward context, attributes and default style to ImageView, which measures and
 * draws the image.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SkinMoreVersionTagIconBtn extends ImageView {
    public SkinMoreVersionTagIconBtn(Context context) {
        super(context);
    }

    public SkinMoreVersionTagIconBtn(Context context, AttributeSet attrs) {
        // This is the constructor the layout inflater uses for XML, so layouts naming the class
        // depend on it.
        super(context, attrs);
    }

    public SkinMoreVersionTagIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMoreAudioText(String moreAudioText) {
    }

    public void setOpenVersion(boolean openVersion) {
    }

    public void setTouchDelegateParent(FrameLayout touchDelegateParent) {
    }

    public void updateSkin() {
    }
}
