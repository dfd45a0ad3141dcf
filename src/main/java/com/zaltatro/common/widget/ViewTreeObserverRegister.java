/*
 * Keeps at most one view and listener pair at a time. A new observe call first unregisters the
 * previous pair, so a listener is never left attached twice.
 */
package com.zaltatro.common.widget;

import android.view.ViewTreeObserver;

/** Registers a global-layout listener on a view's tree observer and takes it off again on destroy. */
public class ViewTreeObserverRegister {
    private android.view.View view;
    private ViewTreeObserver.OnGlobalLayoutListener listener;

    public ViewTreeObserverRegister() {
    }

    public void destroy() {
        if (view != null && listener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        view = null;
        listener = null;
    }

    public void observe(android.view.View view, Object listener) {
        // A null view, or a listener of any other type, is ignored, and the earlier registration
        // stays in place.
        if (view == null || !(listener instanceof ViewTreeObserver.OnGlobalLayoutListener)) {
            return;
        }
        // The old pair is removed before the new one is stored, so destroy always finds the
        // current pair.
        destroy();
        this.view = view;
        this.listener = (ViewTreeObserver.OnGlobalLayoutListener) listener;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this.listener);
    }
}
