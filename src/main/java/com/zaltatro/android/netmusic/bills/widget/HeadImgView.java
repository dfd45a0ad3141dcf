/*
 * Wraps one ImageView, created and added in the constructor, that crops its picture to fill its
 * own bounds. Callers set the picture and may shrink or grow that inner view while the frame keeps
 * its own size.
 */
package com.zaltatro.android.netmusic.bills.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A playlist header's cover picture: one image, centred, of the size the page gives it. */
public class HeadImgView extends FrameLayout {

    private final ImageView mImgView;

    public HeadImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImgView = new ImageView(context);
        mImgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public ImageView getmImgView() {
        return mImgView;
    }

    public void setImg(Drawable drawable) {
        mImgView.setImageDrawable(drawable);
    }

    /**
     * Sizes the inner image, not the frame; the cast holds because the constructor added it with
     * FrameLayout params, whose centre gravity keeps a smaller image in the middle.
     */
    public void setImgSize(int width, int height) {
        LayoutParams params = (LayoutParams) mImgView.getLayoutParams();
        params.width = width;
        params.height = height;
        mImgView.setLayoutParams(params);
    }
}
