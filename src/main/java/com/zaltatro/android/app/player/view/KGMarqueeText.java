package com.zaltatro.android.app.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scrolling one-line title under the name the personal FM page uses; it scrolls the way
 * KGMarqueeTextView3 does.
 */
public class KGMarqueeText extends KGMarqueeTextView3 {
    public KGMarqueeText(Context context) {
        super(context);
    }

    public KGMarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
