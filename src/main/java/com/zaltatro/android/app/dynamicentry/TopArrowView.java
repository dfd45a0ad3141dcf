/*
 * Draws a filled, anti-aliased triangle that points up and fills the view's bounds. The color
 * comes from the first styleable attribute or from setColor. The path is rebuilt on every draw
 * from the canvas size, so it follows any resize without extra state.
 */
package com.zaltatro.android.app.dynamicentry;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.zaltatro.android.child.AppResourceIds;

public class TopArrowView extends View {
    private Paint paint;
    private Path path;
    private int color;
    /**
     * Used when the layout does not set the attribute at index 0 of the styleable array.
     */
    private int defaultColor = Integer.MIN_VALUE;

    public TopArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    public TopArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context, attrs);
    }

    private void initPaint(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResourceIds.StyleableAttrs.TopArrowView);
        color = typedArray.getColor(0, defaultColor);
        // The TypedArray is recycled right after reading, so the color must be read before this
        // line.
        typedArray.recycle();

        paint = new Paint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        path = new Path();
    }

    /**
     * Updates both the field and the paint, then invalidates so the next onDraw uses the new
     * color.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is reset first so that triangles from earlier draws do not pile up; for a 20x10
        // canvas it runs apex (10,0), then (0,10), then (20,10), and closes back to the apex.
        path.reset();
        path.moveTo(canvas.getWidth() / 2, 0);
        path.lineTo(0, canvas.getHeight());
        path.lineTo(canvas.getWidth(), canvas.getHeight());
        path.close();
        canvas.drawPath(path, paint);
    }
}
