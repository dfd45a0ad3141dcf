package com.zaltatro.android.common.widget.scroll.effect;

import android.view.View;

import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;

/** The target fades out as the header collapses (the header's picture). */
public class FadeEffect implements HeaderOffsetHelper.Effect {
    @Override
    public void apply(View target, float progress, int offset) {
        target.setAlpha(1F - progress);
    }
}
