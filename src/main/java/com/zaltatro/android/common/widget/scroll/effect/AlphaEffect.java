package com.zaltatro.android.common.widget.scroll.effect;

import android.view.View;

import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;

/** The target fades in as the header collapses (a title bar over the header). */
public class AlphaEffect implements HeaderOffsetHelper.Effect {
    @Override
    public void apply(View target, float progress, int offset) {
        target.setAlpha(progress);
    }
}
