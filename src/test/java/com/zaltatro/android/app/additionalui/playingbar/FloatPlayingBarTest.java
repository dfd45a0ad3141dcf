/*
 * Puts a floating playing bar inside a 200 by 200 parent and sends it a short press and release,
 * checking that the tap reaches the bar's listener with the avatar view.
 */
package com.zaltatro.android.app.additionalui.playingbar;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatPlayingBarTest {

    @Test
    public void aTapWithoutDragReachesTheListenerWithTheAvatar() {
        Application app = RuntimeEnvironment.getApplication();
        new KGCommonApplication(app, 0, true, 0L, 0L, null).onBaseContextAttached(app);
        RelativeLayout parent = new RelativeLayout(app);
        FloatPlayingBar bar = new FloatPlayingBar(app, null);
        parent.addView(bar, new RelativeLayout.LayoutParams(200, 200));
        // A one-element array lets the lambda record the tapped view, since lambdas can capture
        // only effectively final locals.
        final View[] tapped = new View[1];
        bar.setListener(view -> tapped[0] = view);

        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        // The release comes 50 ms later, only 2 px right and 1 px down from (50, 50), which the
        // bar must treat as a tap rather than a drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 52, 51, 0));
        assertSame(bar.getAvatarWidget(), tapped[0]);
    }
}
