package com.zaltatro.uilib.widget.baseDelegate;

import android.content.res.TypedArray;
import android.view.View;

/**
 * Keeps the view a delegate works on and whether it has finished inflating; the hooks do nothing
 * until a delegate overrides them.
 */
public abstract class AbsViewDelegate<T extends View> implements IViewDelegate<T> {
    protected T mView;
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
}
