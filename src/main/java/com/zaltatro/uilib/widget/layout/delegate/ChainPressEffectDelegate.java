package com.zaltatro.uilib.widget.layout.delegate;

import android.view.ViewGroup;

import com.zaltatro.uilib.widget.baseDelegate.AbsViewDelegate;

/** Passes the layout's pressed state on to all its children, clickable ones included. */
public class ChainPressEffectDelegate extends AbsViewDelegate<ViewGroup> {

    @Override
    public void drawableStateChanged() {
        if (mView == null) {
            return;
        }
        boolean pressed = mView.isPressed();
        for (int i = 0; i < mView.getChildCount(); i++) {
            mView.getChildAt(i).setPressed(pressed);
        }
    }
}
