package com.zaltatro.android.app.tabting.x.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The listen tab's cover image, over which a card's preview video is laid. */
public class KGXTransImageView extends ImageView {

    public KGXTransImageView(Context context) {
        super(context);
    }

    public KGXTransImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
