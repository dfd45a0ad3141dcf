package com.zaltatro.android.app.tabting.x.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * A listen-tab card's cover: drawn at the height its row gives it, with rounded corners (none when
 * the radius is 0) and the card's shadow under it.
 */
public class KGCoverShadowView extends ImageView {

    private int coverHeight;
    private float radius;

    public KGCoverShadowView(Context context) {
        this(context, null);
    }

    public KGCoverShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        setElevation(2 * getResources().getDisplayMetrics().density);
    }

    /** The cover's height in pixels; 0 leaves the height to the layout. */
    public void setCoverHeight(int coverHeight) {
        this.coverHeight = coverHeight;
        requestLayout();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (coverHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(coverHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
