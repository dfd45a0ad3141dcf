/*
 * Lays out a ScreenBulletNormalView 1080 pixels wide, links a ScreenBulletDisplay to it both ways,
 * and checks lane choice and the first bullet's start position. The display hands out lanes
 * through getAvailableLane, the caller stores the lane on the bullet before addItem, and the
 * position is read only after the main looper is idled.
 */
package com.zaltatro.common.widget.screenbullet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.widget.screenbullet.base.ScreenBulletDisplay;
import com.zaltatro.common.widget.screenbullet.bullet.AbsScreenBulletItem;
import com.zaltatro.common.widget.screenbullet.widget.ScreenBulletNormalView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Screen bullets (danmaku): each new bullet takes a free lane and enters from the right edge. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBulletDisplayTest {

    /**
     * A bullet with a fixed width of 200, no bitmap and nothing to recycle, which is enough for
     * the display to place it.
     */
    static class Bullet extends AbsScreenBulletItem {
        public boolean isHidden() {
            return false;
        }

        public int getWidth() {
            return 200;
        }

        public void recycle() {
        }

        public Bitmap getBitmap() {
            return null;
        }
    }

    @Test
    public void bulletsFillTheLanesFromTheRightEdge() {
        new KGCommonApplication(RuntimeEnvironment.getApplication(), 0, false, 0, 0, null)
                .onBaseContextAttached(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ScreenBulletNormalView view = new ScreenBulletNormalView(activity, null);
        // Exact width and unspecified height, so the view sizes its own height from its lane
        // config.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        int laneHeight = view.getConfig().getLaneHeight();
        int laneSpace = view.getConfig().getLaneSpace();
        // The height fits two lanes and one gap, which are lanes 0 and 1.
        assertEquals(2 * laneHeight + laneSpace, view.getMeasuredHeight());

        ScreenBulletDisplay display = new ScreenBulletDisplay(view);
        view.setDisplay(display);
        assertFalse(display.hasItems());

        Bullet first = new Bullet();
        first.lane = display.getAvailableLane();
        // With both lanes free, lane 1 is handed out first.
        assertEquals(1, first.lane);
        display.addItem(first);
        ShadowLooper.idleMainLooper();

        // x starts at the view's right edge, 1080, so the bullet enters from off screen.
        assertEquals(1080, first.x);
        // Lane 1 lies one lane height plus one gap down.
        assertEquals(laneHeight + laneSpace, first.y);
        assertTrue(display.hasItems());
        // lane 1 stays taken until the first bullet's tail has come in
        assertEquals(0, display.getAvailableLane());
        display.release();
    }
}
