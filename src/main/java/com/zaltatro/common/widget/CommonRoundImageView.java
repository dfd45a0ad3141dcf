/*
 * An ImageView whose three constructors pass straight to ImageView; setBorderColorWithAlpha takes
 * a colour string and an alpha but leaves the view as it is, so it draws as a plain image view.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CommonRoundImageView extends ImageView {
    public CommonRoundImageView(Context context) {
        super(context);
    }

    public CommonRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBorderColorWithAlpha(String color, float alpha) {
    }
}
