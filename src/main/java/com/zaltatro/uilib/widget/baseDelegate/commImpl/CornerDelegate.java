/*
 * Rounds and outlines a view by clipping its drawing to a rounded-rectangle path and stroking that
 * path afterwards. Each setter stores its value and calls update, which rebuilds the path from the
 * four radii, the view's size and the stroke width, then invalidates. onSizeChanged rebuilds the
 * path too. preDraw saves the canvas and clips it, and afterDraw restores the canvas before
 * drawing the border.
 */
package com.zaltatro.uilib.widget.baseDelegate.commImpl;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.makeramen.roundedimageview.Corner;
import com.zaltatro.uilib.R;
import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/** Clips the view to rounded corners and strokes a border along them. */
public class CornerDelegate extends AbsViewDelegate<View> {

    /** Radii by corner: top left, top right, bottom right, bottom left. */
    private final float[] mRadii = new float[4];
    private final Path mPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means nothing was saved, so afterDraw restores only after a matching preDraw.
     */
    private int mSaveCount = -1;

    public CornerDelegate() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void init(View view, TypedArray typedArray) {
        super.init(view, typedArray);
        // Turns drawing on so the view runs its draw pass and the clip and border get applied.
        view.setWillNotDraw(false);
        setCornerRadius(typedArray.getDimension(R.styleable.KGUICommonView_kgui_corner_radius, 0));
        mBorderPaint.setStrokeWidth(typedArray.getDimension(R.styleable.KGUICommonView_kgui_border_width, 0));
        mBorderPaint.setColor(typedArray.getColor(R.styleable.KGUICommonView_kgui_border_color, 0));
    }

    @Override
    public void init(View view) {
        super.init(view);
        view.setWillNotDraw(false);
    }

    public void setCornerRadius(float radius) {
        setCornerRadius(radius, Corner.TOP_LEFT, Corner.TOP_RIGHT, Corner.BOTTOM_RIGHT, Corner.BOTTOM_LEFT);
    }

    /** Sets the radius of the given corners only. */
    public void setCornerRadius(float radius, @Corner int... corners) {
        for (int corner : corners) {
            // Each corner value indexes mRadii, so it must lie from 0 to 3; any other value
            // throws.
            mRadii[corner] = radius;
        }
        update();
    }

    /** Rounds all corners by the radius for the present, as an animation does. */
    public void setCurrentCornerRadius(int radius) {
        setCornerRadius(radius);
    }

    public void setBorderColor(int color) {
        mBorderPaint.setColor(color);
        update();
    }

    public void setBorderStrokeWidth(int width) {
        mBorderPaint.setStrokeWidth(width);
        update();
    }

    private void update() {
        // Before init there is no view to size the path from. Stored values are used at the next
        // update.
        if (mView == null) {
            return;
        }
        float[] radii = new float[8];
        // addRoundRect takes an x and a y radius per corner, so each radius is written twice. A
        // radius of 8 on the top left fills radii[0] and radii[1].
        for (int i = 0; i < 4; i++) {
            radii[2 * i] = radii[2 * i + 1] = mRadii[i];
        }
        mPath.reset();
        // Insetting by half the stroke keeps the border inside the view. With a 4px stroke on a
        // 100x50 view, the path runs from (2,2) to (98,48).
        float inset = mBorderPaint.getStrokeWidth() / 2;
        mPath.addRoundRect(new RectF(inset, inset, mView.getWidth() - inset, mView.getHeight() - inset),
                radii, Path.Direction.CW);
        mView.invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        update();
    }

    @Override
    public void preDraw(Canvas canvas) {
        // The save count lets afterDraw undo exactly this clip.
        mSaveCount = canvas.save();
        canvas.clipPath(mPath);
    }

    @Override
    public void afterDraw(Canvas canvas) {
        if (mSaveCount >= 0) {
            // The clip is removed first so the border stroke is drawn unclipped.
            canvas.restoreToCount(mSaveCount);
            mSaveCount = -1;
        }
        if (mBorderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(mPath, mBorderPaint);
        }
    }
}
