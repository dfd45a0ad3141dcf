/*
 * An ImageView under its own name; its three constructors pass their arguments straight to
 * ImageView and nothing is overridden, so it draws as a plain image view.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGArcImageview extends ImageView {
    public KGArcImageview(Context context) {
        super(context);
    }

    public KGArcImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGArcImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
