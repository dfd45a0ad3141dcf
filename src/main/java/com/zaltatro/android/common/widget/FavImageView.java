package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The heart button of the playing bar and player; {@link #isFavAnimating} is set while its pop
 * runs, so that a second tap waits for it.
 */
public class FavImageView extends ScaleAnimatorImageView {

    public static boolean isFavAnimating;

    public FavImageView(Context context) {
        super(context);
    }

    public FavImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
