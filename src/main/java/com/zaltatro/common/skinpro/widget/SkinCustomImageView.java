/*
 * An ImageView for layouts that forwards each constructor to ImageView and adds setSkinColorType,
 * taking the type package's colour enum, and a no-argument updateSkin.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinCustomImageView extends ImageView {
    public SkinCustomImageView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute whose style supplies defaults that the XML attributes
     * override.
     */
    public SkinCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSkinColorType(com.zaltatro.common.skinpro.type.SkinColorType type) {
    }

    public void updateSkin() {
    }
}
