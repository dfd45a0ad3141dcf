/*
 * An ImageView whose three constructors pass straight to ImageView; setAuthState accepts five
 * Object values describing a user's state but leaves the view unchanged, so the image shown is
 * only what the caller sets.
 */
package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class KGAuthImageView extends ImageView {
    public KGAuthImageView(Context context) {
        super(context);
    }

    public KGAuthImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGAuthImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAuthState(Object authType, Object vipType, Object starType, Object userType, Object extra) {
    }
}
