package com.zaltatro.framework.musicfees.feestrengthen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The fee bar under a list's header (join VIP, buy the album): it takes the header's picture as its
 * background, cut to its own top part, so that the bar continues the header.
 */
public class FeeStrengthenBarView extends LinearLayout {

    public FeeStrengthenBarView(Context context) {
        super(context);
    }

    public FeeStrengthenBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The top of the bitmap, as tall as the bar is against its width, becomes the background. */
    public void setCutTopRoundBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            setBackground(null);
            return;
        }
        Bitmap background = bitmap;
        if (getWidth() > 0 && getHeight() > 0) {
            int height = Math.max(1, Math.min(bitmap.getHeight(), bitmap.getWidth() * getHeight() / getWidth()));
            background = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
        }
        setBackground(new BitmapDrawable(getResources(), background));
    }
}
