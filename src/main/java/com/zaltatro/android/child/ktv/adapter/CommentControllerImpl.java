package com.zaltatro.android.child.ktv.adapter;

import android.graphics.drawable.GradientDrawable;

/**
 * The ranking list's rounded background (the own-rank row): a rounded rectangle in one colour,
 * its edge line and corner radius given by setDimensions.
 */
class CommentControllerImpl extends GradientDrawable {
    private int strokeWidth;

    /** The edge line's width and the corners' radius, in pixels. */
    void setDimensions(float strokeWidth, float cornerRadius) {
        this.strokeWidth = Math.round(strokeWidth);
        setCornerRadius(cornerRadius);
    }

    /** Fills the shape, and draws its edge line, in the colour. */
    @Override
    public void setColor(int color) {
        super.setColor(color);
        setStroke(strokeWidth, color);
    }
}
