/*
 * An ImageView subclass that draws exactly like ImageView, since onDraw only defers to the
 * superclass, and that offers the two constructors used for XML inflation.
 */
package com.zaltatro.android.child;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ChildPlaylistImageView extends ImageView {

    public ChildPlaylistImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildPlaylistImageView(Context context, AttributeSet attrs, int defend) {
        super(context, attrs, defend);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
