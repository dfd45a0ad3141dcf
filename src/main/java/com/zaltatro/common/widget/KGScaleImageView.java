/*
 * An ImageView under its own name; each of its three constructors passes its arguments straight to
 * ImageView, and nothing is overridden or added.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGScaleImageView extends ImageView {
    public KGScaleImageView(Context context) {
        super(context);
    }

    public KGScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
