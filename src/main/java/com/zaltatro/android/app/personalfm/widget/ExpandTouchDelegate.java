package com.zaltatro.android.app.personalfm.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

/** Hands touches within the larger bounds to a small view (the FM page's skip button). */
public class ExpandTouchDelegate extends TouchDelegate {

    public ExpandTouchDelegate(Rect bounds, View delegateView) {
        super(bounds, delegateView);
    }
}
