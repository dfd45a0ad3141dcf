package com.zaltatro.android.common.widget.scroll.anim;

import android.view.View;

import java.util.List;

/**
 * How a header shows its scroll: as the header moves over its offset (fraction 0 to 1), the target
 * view (the bar behind the title) fades in and the views that fade with the cover fade out.
 */
public class HeaderAnimator {

    public void onOffset(View target, List<View> alphaViews, float fraction) {
        if (target != null) {
            target.setAlpha(fraction);
        }
        for (View view : alphaViews) {
            view.setAlpha(1f - fraction);
        }
    }
}
