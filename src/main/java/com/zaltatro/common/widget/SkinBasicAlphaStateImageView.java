/*
 * An ImageView subclass with no fields or methods beyond its three constructors, each passing its
 * arguments unchanged to the matching ImageView constructor, for code or XML inflation.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinBasicAlphaStateImageView extends ImageView {
    public SkinBasicAlphaStateImageView(Context context) {
        super(context);
    }

    public SkinBasicAlphaStateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicAlphaStateImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
