/*
 * Makes a blurred copy of a bitmap by shrinking it and scaling it back up, not by a per-pixel
 * filter. Builder collects the source, radius and bottom edge, and build() fixes them in an
 * instance whose fields are all final.
 */
package com.zaltatro.android.musiccircle.widget;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture for a backdrop: it is cut to its bottom edge (at most maxBottomEdge px from the top; 0: whole), shrunk
 * by the radius and stretched back. No picture gives none.
 */
public class FastBlurUtility {
    private final Bitmap srcBitmap;
    private final int radius;
    private final int maxBottomEdge;

    private FastBlurUtility(Builder builder) {
        this.srcBitmap = builder.srcBitmap;
        // A radius of 0 or less becomes 1, so the divisions below never divide by zero; with
        // radius 1 the picture is only cut, not blurred.
        this.radius = Math.max(1, builder.radius);
        this.maxBottomEdge = builder.maxBottomEdge;
    }

    public Bitmap blurWithStackToBitmap() {
        if (srcBitmap == null || srcBitmap.isRecycled()) {
            return null;
        }
        // E.g. a 400x900 source with maxBottomEdge 600 is cut to 400x600; with maxBottomEdge 0 or
        // 1200 it keeps all 900 rows.
        int height = maxBottomEdge > 0 ? Math.min(srcBitmap.getHeight(), maxBottomEdge) : srcBitmap.getHeight();
        Bitmap cut = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), height);
        // Each side is divided by the radius and floored at 1 px: with radius 8, 400x600 shrinks
        // to 50x75, and filtered scaling back to 400x600 smears those pixels into the blur.
        Bitmap small = Bitmap.createScaledBitmap(cut, Math.max(1, cut.getWidth() / radius), Math.max(1, cut.getHeight() / radius), true);
        return Bitmap.createScaledBitmap(small, cut.getWidth(), cut.getHeight(), true);
    }

    public static class Builder {
        private Bitmap srcBitmap;
        private int radius;
        private int maxBottomEdge;

        /**
         * The context is neither stored nor used; the method only keeps the builder chain going.
         */
        public Builder setContext(Context context) {
            return this;
        }

        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        public Builder setSrcBitmap(Bitmap srcBitmap) {
            this.srcBitmap = srcBitmap;
            return this;
        }

        public Builder setMaxBottomEdge(int maxBottomEdge) {
            this.maxBottomEdge = maxBottomEdge;
            return this;
        }

        public FastBlurUtility build() {
            return new FastBlurUtility(this);
        }
    }
}
