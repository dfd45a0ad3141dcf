package com.zaltatro.uilib.widget.baseDelegate;

import android.content.res.TypedArray;
import android.view.View;

/**
 * One piece of behaviour that a KGUI widget takes on from its attributes: it is set up from the
 * view's typed attributes, and told when the view has finished inflating.
 */
public interface IViewDelegate<T extends View> {
    /** Reads this delegate's attributes; the array is recycled by the caller afterwards. */
    void init(T view, TypedArray typedArray);

    /** Sets the delegate up for a view made in code, with no attributes. */
    void init(T view);

    void onFinishInflate();
}
