package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * A video view that takes the width and height it is given, instead of the video's own aspect,
 * so that a video fills the screen.
 */
public class KGVideoView extends VideoView {

    private int width;
    private int height;

    public KGVideoView(Context context) {
        super(context);
    }

    public KGVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidth(int width) {
        this.width = width;
        requestLayout();
    }

    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0 && height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
