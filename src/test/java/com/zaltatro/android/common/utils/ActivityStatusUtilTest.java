/*
 * Calls the status bar helper on a real activity and reads the result back from the decor view's
 * system UI flags and from the helper's static mode getters. setStatus with true must set the
 * light status bar flag; setStatusBarMode with false must clear it and switch the getters to dark.
 */
package com.zaltatro.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityStatusUtilTest {

    /** A light page asks for dark status bar text, a dark page for light text; the mode is remembered. */
    @Test
    public void pagesSwitchTheStatusBarTextBetweenDarkAndLight() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View decor = activity.getWindow().getDecorView();

        ActivityStatusUtil.setStatus(activity, true);
        // Masking with the flag tests just that one bit, whatever other system UI flags the decor
        // view carries.
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertTrue(ActivityStatusUtil.isLightMode());

        ActivityStatusUtil.setStatusBarMode(activity, false);
        assertEquals(0, decor.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        assertFalse(ActivityStatusUtil.getStatus());
        assertTrue(ActivityStatusUtil.isDarkMode());
    }
}
