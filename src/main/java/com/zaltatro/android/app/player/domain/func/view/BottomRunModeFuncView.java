package com.zaltatro.android.app.player.domain.func.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The player page's bottom bar in run mode: the same buttons as the bar, which
 * BottomLikePresenter drives (its like button is {@code com}).
 */
public class BottomRunModeFuncView extends BottomFuncView {

    public BottomRunModeFuncView(Context context) {
        super(context);
    }

    public BottomRunModeFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The run page shows again: the bar shows with it. */
    public void onResume() {
        setVisibility(VISIBLE);
    }

    /** The presenter is gone: its buttons no longer report to it. */
    public void release() {
        setBottomClickListener(null);
    }
}
