/*
 * An ImageView subclass with the three standard view constructors, each passed straight to
 * ImageView, so it takes the same XML attributes and adds no behaviour.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGImageView extends ImageView {
    public KGImageView(Context context) {
        super(context);
    }

    public KGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
