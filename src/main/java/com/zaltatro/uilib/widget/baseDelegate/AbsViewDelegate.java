/*
 * Base for view delegates. Either init overload stores the view, and onFinishInflate records that
 * inflation is done. Every other hook does nothing or returns null, which KGUIDelegateManager
 * reads as leaving the view's own value.
 */
package com.zaltatro.uilib.widget.baseDelegate;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/** A delegate that does nothing until its subclass overrides a hook. */
public abstract class AbsViewDelegate<T extends View> implements IViewDelegate<T> {

    /**
     * Null until one of the init methods runs, so subclass code that may run earlier checks it
     * first.
     */
    protected T mView;
    /**
     * Set only by onFinishInflate and never cleared here.
     */
    protected boolean isFinishInflate;

    @Override
    public void init(T view, TypedArray typedArray) {
        mView = view;
    }

    @Override
    public void init(T view) {
        mView = view;
    }

    @Override
    public void onFinishInflate() {
        isFinishInflate = true;
    }

    @Override
    public void drawableStateChanged() {
    }

    /**
     * Null keeps the given specs. KGUIDelegateManager.measure passes only non-null results on to
     * later delegates.
     */
    @Override
    public int[] measure(int widthMeasureSpec, int heightMeasureSpec) {
        return null;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }

    @Override
    public void preDraw(Canvas canvas) {
    }

    @Override
    public void onDraw(Canvas canvas) {
    }

    @Override
    public void afterDraw(Canvas canvas) {
    }

    @Override
    public Drawable getWarpBackground(Drawable background) {
        return null;
    }

    @Override
    public Drawable getWarpBackground(int background) {
        return null;
    }

    @Override
    public Drawable getWarpBackgroundFromColor(int color) {
        return null;
    }
}
