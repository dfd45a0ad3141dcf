/*
 * Builds an ETaskGlobalView in a real DelegateActivity and starts its coin animation. It checks
 * that the view's third child becomes visible and that the first child of that view carries a
 * ScaleAnimation.
 */
package com.zaltatro.android.child.task.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;

import com.zaltatro.android.common.delegate.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The task float's coin count, at the end of a listening cycle, grows in with its scale animation (anim a9). */
@RunWith(RobolectricTestRunner.class)
public class ETaskCoinAnimationTest {

    @Test
    public void theCoinCountGrowsInWithItsScaleAnimation() {
        DelegateActivity activity = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        ETaskGlobalView view = new ETaskGlobalView(activity);
        view.init(false, false);
        view.showCoinAnimation();
        // The coin layout is found by child index 2, so reordering the view's children breaks this
        // lookup.
        ViewGroup coinLayout = (ViewGroup) view.getChildAt(2);
        assertEquals(View.VISIBLE, coinLayout.getVisibility());
        assertTrue(coinLayout.getChildAt(0).getAnimation() instanceof ScaleAnimation);
    }
}
