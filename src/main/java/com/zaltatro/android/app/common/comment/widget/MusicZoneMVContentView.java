/*
 * A plain FrameLayout with the two usual constructors, one for code and one for XML inflation, and
 * no behaviour of its own.
 */
package com.zaltatro.android.app.common.comment.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The video card a music circle dynamic carries. */
public class MusicZoneMVContentView extends FrameLayout {

    public MusicZoneMVContentView(Context context) {
        super(context);
    }

    public MusicZoneMVContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
