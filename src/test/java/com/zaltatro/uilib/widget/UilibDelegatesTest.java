/*
 * Checks three uilib widget pieces on plain views. SrcAlphaDelegate must scale the image
 * drawable's alpha once inflated. DefaultScrollParent must scroll its own view by what a child
 * that cannot scroll leaves. A KGUIFrameLayout with a width-to-height ratio must keep the exact
 * width it gets when its height is unspecified.
 */
package com.zaltatro.uilib.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zaltatro.uilib.widget.imageview.delegate.impl.SrcAlphaDelegate;
import com.zaltatro.uilib.widget.layout.framelayout.KGUIFrameLayout;
import com.zaltatro.uilib.widget.recyclerview.delegate.impl.DefaultScrollParent;
import com.zaltatro.uilib.widget.recyclerview.scroll.IScrollableChild;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UilibDelegatesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void srcAlphaSetsTheImageAlphaOnceInflated() {
        ImageView view = new ImageView(context);
        // A GradientDrawable is used because its alpha can be read back with getAlpha.
        view.setImageDrawable(new GradientDrawable());
        SrcAlphaDelegate delegate = new SrcAlphaDelegate();
        delegate.init(view);
        // onFinishInflate is called before setAlpha, the order the test name sets out.
        delegate.onFinishInflate();
        delegate.setAlpha(0.5f);
        // 0.5 × 255 = 127.5, which lands as 127.
        assertEquals(127, view.getDrawable().getAlpha());
    }

    @Test
    public void scrollParentTakesWhatAChildThatCannotScrollLeaves() {
        FrameLayout parent = new FrameLayout(context);
        // A child that reports it cannot scroll in any direction, so the parent should take every
        // movement.
        class Child extends View implements IScrollableChild {
            Child() {
                super(context);
            }

            @Override
            public boolean isScrollAble(int dx, int dy) {
                return false;
            }
        }
        // The 40 is vertical movement the child leaves; the parent's scrollY must take all 40.
        new DefaultScrollParent(parent).onNestedScroll(new Child(), 0, 0, 0, 40, 0);
        assertEquals(40, parent.getScrollY());
    }

    @Test
    public void aRatioViewInAScrollingParentKeepsTheWidthItIsGiven() {
        KGUIFrameLayout view = new KGUIFrameLayout(context);
        view.setWHRatio(2f);
        // An UNSPECIFIED height is what a scrolling parent gives; with ratio 2 the measured width
        // must stay at the exact 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
    }
}
