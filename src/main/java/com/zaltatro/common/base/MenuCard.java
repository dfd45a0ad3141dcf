package com.zaltatro.common.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The card that holds the main screen's pages; its additional content is the frame on top of
 * them where the playing bar is added at the bottom.
 */
public class MenuCard extends FrameLayout {
    private final FrameLayout additionalContent;

    public MenuCard(Context context) {
        super(context);
        this.additionalContent = new FrameLayout(context);
        addView(this.additionalContent, new LayoutParams(-1, -1));
    }

    public View getAdditionalContent() {
        return this.additionalContent;
    }
}
