package com.zaltatro.android.common.widget.scroll.effect;

import android.view.View;

import com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper;

/** The target moves up with the scroll, as far as the header's range. */
public class TranslateEffect implements HeaderOffsetHelper.Effect {
    @Override
    public void apply(View target, float progress, int offset) {
        target.setTranslationY(-offset);
    }
}
