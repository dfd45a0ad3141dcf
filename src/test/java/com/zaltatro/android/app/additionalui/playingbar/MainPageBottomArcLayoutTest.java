package com.zaltatro.android.app.additionalui.playingbar;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;

import com.zaltatro.common.app.KGCommonApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainPageBottomArcLayoutTest {

    /** The default skin has no background picture: the arc is painted from a white bitmap, not a cast failure. */
    @Test
    public void arcTakesTheSkinBackgroundWithoutASkinBitmap() {
        Application app = RuntimeEnvironment.getApplication();
        if (KGCommonApplication.getContext() != app) {
            new KGCommonApplication(app, 0, false, 0, 0, null).onBaseContextAttached(app);
        }
        MainPageBottomArcLayout layout = new MainPageBottomArcLayout(app);
        assertTrue(layout.getChildAt(0).getBackground() instanceof BitmapDrawable);
    }
}
