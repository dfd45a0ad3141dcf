/*
 * An ImageView whose three constructors pass straight to ImageView; setNormalAlpha and
 * setPressedAlpha take alpha values without storing them, so the view's alpha changes only through
 * ImageView's own setters.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGTransImageView extends ImageView {
    public KGTransImageView(Context context) {
        super(context);
    }

    public KGTransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTransImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNormalAlpha(float alpha) {
    }

    public void setPressedAlpha(float alpha) {
    }
}
