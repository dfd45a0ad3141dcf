/*
 * Keeps an image view's height tied to its width by the loaded drawable's shape, and rounds its
 * corners by clipping to an outline. Only the height from the normal measure pass is replaced, and
 * the outline provider reads the radius each time the outline is rebuilt.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * A cover loaded from the network: its height follows its width in the shape of the picture
 * (square until one is loaded), and its corners are rounded by the set radius.
 */
public class KGHeightAdaptiveNetworkImageView extends ImageView {

    private float xRadius;

    public KGHeightAdaptiveNetworkImageView(Context context) {
        super(context);
    }

    public KGHeightAdaptiveNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KGHeightAdaptiveNetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setXRadius(float radius) {
        this.xRadius = radius;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), xRadius);
            }
        });
        // A radius of 0 or less turns clipping off, so the corners stay square.
        setClipToOutline(radius > 0);
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        Drawable drawable = getDrawable();
        int height = width;
        // Drawables with no intrinsic size, such as a plain colour, report -1 and fall back to a
        // square.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Integer division truncates: width 300 and a 400 by 200 picture give 300 * 200 / 400
            // = 150.
            height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        }
        setMeasuredDimension(width, height);
    }
}
