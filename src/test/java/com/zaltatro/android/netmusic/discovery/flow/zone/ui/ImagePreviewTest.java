/*
 * Drives two image preview screens the way Android starts them. A host activity calls the screen's
 * static start method, Robolectric captures the intent this fires, and the preview activity is
 * built from that intent. One test checks the pager's page count, its first page and that a tap
 * finishes the screen. The other checks that the page counter text follows the pager.
 */
package com.zaltatro.android.netmusic.discovery.flow.zone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.zaltatro.android.child.R;
import com.zaltatro.android.common.delegate.DelegateActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * Three image paths shared by both tests; the page counts and the "n/3" counter texts asserted
     * below depend on there being three.
     */
    private static final ArrayList<String> IMAGES = new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.gif", "/sdcard/c.png"));

    /** The page a host screen starts, as Android would hand it its intent. */
    private static Intent started(Activity host) {
        // Returns the intent the host started most recently and takes it off Robolectric's queue,
        // so each host is read once.
        return Shadows.shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void thePreviewOpensOnTheGivenImageAndATapClosesIt() {
        Activity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        // Position 1 asks the preview to open on the second image, as the pager's current item
        // confirms below.
        PreviewActivity.start(host, 1, IMAGES, 0);
        PreviewActivity screen = Robolectric.buildActivity(PreviewActivity.class, started(host)).setup().get();
        ViewPager pager = (ViewPager) screen.findViewById(R.id.gw0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // The pager itself is passed to the click handler as the tapped view, and that tap is
        // enough to finish the screen.
        screen.onClick(pager);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theImagePagerCountsThePageShown() {
        Activity host = Robolectric.buildActivity(DelegateActivity.class).setup().get();
        // Position 2 is the last of three images, so the counter starts at "3/3": the shown
        // position plus one, over the total.
        ImgPreviewActivity.start3(host, IMAGES, 2);
        ImgPreviewActivity screen = Robolectric.buildActivity(ImgPreviewActivity.class, started(host)).setup().get();
        TextView index = (TextView) screen.findViewById(R.id.h3f);
        assertEquals("3/3", index.getText().toString());
        ((ViewPager) screen.findViewById(R.id.h3d)).setCurrentItem(0);
        // The counter changes to "1/3" right after setCurrentItem, with no looper idle in between,
        // so it is updated during the page change itself.
        assertEquals("1/3", index.getText().toString());
    }
}
