/*
 * An ImageView under its own name; its three constructors pass their arguments straight to
 * ImageView and nothing is overridden.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGTransImageButton extends ImageView {
    public KGTransImageButton(Context context) {
        super(context);
    }

    public KGTransImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTransImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
