/*
 * Instances are built as an ImageView, and layouts can name the class directly; each constructor
 * forwards its arguments unchanged to ImageView, which does the measuring and drawing.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SongItemTagIconBtn extends ImageView {
    public SongItemTagIconBtn(Context context) {
        super(context);
    }

    public SongItemTagIconBtn(Context context, AttributeSet attrs) {
        // Inflating the class from an XML layout goes through this constructor, so it must keep
        // this signature.
        super(context, attrs);
    }

    public SongItemTagIconBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTagStyle(int type, String text, int textColor, int strokeColor, int textSize, int padding, boolean bold, Object extra) {
    }

    public void updateSkin() {
    }
}
