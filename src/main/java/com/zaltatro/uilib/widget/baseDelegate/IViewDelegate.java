package com.zaltatro.uilib.widget.baseDelegate;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One piece of a KGUI view's behaviour, told of the view's measure, layout, draw, state and
 * background calls. Methods returning a value return null to leave the view's own value.
 */
public interface IViewDelegate<T extends View> {

    /** Binds the delegate to a view inflated with the given attributes. */
    void init(T view, TypedArray typedArray);

    /** Binds the delegate to a view made in code. */
    void init(T view);

    void onFinishInflate();

    void drawableStateChanged();

    /** @return the width and height specs to measure with instead, or null */
    int[] measure(int widthMeasureSpec, int heightMeasureSpec);

    void onSizeChanged(int w, int h, int oldw, int oldh);

    void onLayout(boolean changed, int left, int top, int right, int bottom);

    void preDraw(Canvas canvas);

    void onDraw(Canvas canvas);

    void afterDraw(Canvas canvas);

    Drawable getWarpBackground(Drawable background);

    Drawable getWarpBackground(int background);

    Drawable getWarpBackgroundFromColor(int color);
}
