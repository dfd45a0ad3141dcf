package com.zaltatro.android.useraccount;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The profile page's scrolling content: a scroll view whose scroll listener release drops when
 * the page goes, so that it no longer holds the page.
 */
public class KGOnListenerScrollView extends ScrollView {

    public KGOnListenerScrollView(Context context) {
        super(context);
    }

    public KGOnListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        setOnScrollChangeListener(null);
    }
}
