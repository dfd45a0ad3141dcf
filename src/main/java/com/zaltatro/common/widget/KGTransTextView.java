/*
 * A TextView whose three constructors pass straight to TextView; setEnableTrans, setNormalAlpha
 * and setPressedAlpha accept their values without storing them, so the text's alpha changes only
 * through TextView's own setters.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KGTransTextView extends TextView {
    public KGTransTextView(Context context) {
        super(context);
    }

    public KGTransTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGTransTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnableTrans(boolean enableTrans) {
    }

    public void setNormalAlpha(float alpha) {
    }

    public void setPressedAlpha(float alpha) {
    }
}
