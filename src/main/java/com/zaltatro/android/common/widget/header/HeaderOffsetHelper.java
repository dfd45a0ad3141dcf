package com.zaltatro.android.common.widget.header;

import android.view.View;

/**
 * The header helper of the scrolling pages (common.widget.scroll.HeaderOffsetHelper) under the names the
 * recommendation pages use: the title's alpha follows the header's offset.
 */
public class HeaderOffsetHelper extends com.zaltatro.android.common.widget.scroll.HeaderOffsetHelper {

    /** How far the title reaches down over the header: the status bar and the title bar. */
    public static int getExtraTitleHeight() {
        return getTitleOffset();
    }

    /** Sets the title's alpha itself (0 clear .. 1 opaque). */
    public void setAlpha(float alpha) {
        setProgress(alpha);
    }

    /** The title bar that fades in as the header scrolls away. */
    public void setTitleView(View titleView) {
        bindTitleView(titleView);
    }

    /** The header scrolled by the offset (px). */
    public void updateByOffset(int offset) {
        update(offset);
    }
}
