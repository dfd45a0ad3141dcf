/*
 * An ImageView for layouts that forwards each constructor to ImageView and adds setIconAndColor
 * and setIconTint, which both take a drawable and a colour int.
 */
package com.zaltatro.common.skinpro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinBasicIconImageView extends ImageView {
    public SkinBasicIconImageView(Context context) {
        super(context);
    }

    /**
     * LayoutInflater calls this form for views declared in XML.
     */
    public SkinBasicIconImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * defStyleAttr names a theme attribute whose style supplies defaults that the XML attributes
     * override.
     */
    public SkinBasicIconImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIconAndColor(Drawable drawable, int iconColor) {
    }

    public void setIconTint(Drawable drawable, int skinColor) {
    }
}
