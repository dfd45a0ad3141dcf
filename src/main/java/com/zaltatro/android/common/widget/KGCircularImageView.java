/*
 * Clips whatever image is set to an oval by giving the view an outline provider and turning on
 * clip-to-outline, so the drawable itself is never changed.
 */
package com.zaltatro.android.common.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * A picture cut to a circle (avatars).
 */
public class KGCircularImageView extends ImageView {

    public KGCircularImageView(Context context) {
        this(context, null);
    }

    public KGCircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view's current bounds, read each time the outline is built: a
                // square view gives a circle, and a non-square view gives an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
