/*
 * A support ViewPager subclass with the XML and code constructors, adding no behaviour of its own.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class MainFragmentViewPage extends ViewPager {
    public MainFragmentViewPage(Context context) {
        super(context);
    }

    public MainFragmentViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
