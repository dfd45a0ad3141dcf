/*
 * Clips the layout and its children to a rounded rectangle through the view's outline.
 */
package com.zaltatro.android.app.fanxing;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to rounded corners (6dp). */
public class RoundRelativeLayout extends RelativeLayout {

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 6dp radius is converted to pixels by the screen density, so density 3 gives 18
        // pixels.
        final float radius = 6 * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this, the outline would only shape shadows and would not clip drawing.
        setClipToOutline(true);
    }
}
