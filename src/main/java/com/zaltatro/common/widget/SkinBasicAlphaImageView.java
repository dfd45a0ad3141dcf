/*
 * An ImageView subclass with no fields. Its three constructors hand their arguments straight to
 * the matching ImageView constructors, so XML layouts can inflate it by class name.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinBasicAlphaImageView extends ImageView {
    public SkinBasicAlphaImageView(Context context) {
        super(context);
    }

    public SkinBasicAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinBasicAlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateSkin() {
    }
}
