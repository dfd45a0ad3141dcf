/*
 * An ImageView whose three constructors pass straight to ImageView; setRadius takes a radius
 * without storing it, so the image is drawn with its plain, unrounded bounds.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGCornerImageView extends ImageView {
    public KGCornerImageView(Context context) {
        super(context);
    }

    public KGCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRadius(int radius) {
    }
}
