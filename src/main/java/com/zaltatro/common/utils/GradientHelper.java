package com.zaltatro.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Makes linear gradients in the given direction and colours, to lay as a view's background. */
public class GradientHelper {
    private static volatile GradientHelper sInstance;

    public static GradientHelper getInstance() {
        if (sInstance == null) {
            synchronized (GradientHelper.class) {
                if (sInstance == null) {
                    sInstance = new GradientHelper();
                }
            }
        }
        return sInstance;
    }

    /** A gradient running in the direction through the colours, in order. */
    public Gradient gradient(GradientDrawable.Orientation orientation, int[] colors) {
        return new Gradient(new GradientDrawable(orientation, colors));
    }

    /** A gradient ready to be laid on views. */
    public static class Gradient {
        private final GradientDrawable drawable;

        Gradient(GradientDrawable drawable) {
            this.drawable = drawable;
        }

        /** Sets the gradient as the view's background; a null view is skipped. */
        public void apply(View view) {
            if (view != null) {
                view.setBackground(drawable);
            }
        }
    }
}
