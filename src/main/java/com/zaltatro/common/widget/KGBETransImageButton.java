/*
 * An ImageView under its own name; its three constructors hand their arguments straight to
 * ImageView and nothing is overridden, so it behaves as a plain image view.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGBETransImageButton extends ImageView {
    public KGBETransImageButton(Context context) {
        super(context);
    }

    public KGBETransImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGBETransImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
