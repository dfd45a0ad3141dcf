/*
 * An ImageView subclass with the three standard view constructors, each passed straight to
 * ImageView, adding no behaviour of its own.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class VIPMusicImageView extends ImageView {
    public VIPMusicImageView(Context context) {
        super(context);
    }

    public VIPMusicImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VIPMusicImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
