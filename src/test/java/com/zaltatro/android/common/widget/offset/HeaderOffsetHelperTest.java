/*
 * Uses two offset helpers, one fading a view out over 100 and one fading another view in over 40,
 * and checks the alpha each sets from a scroll value. The alpha follows the scroll as a share of
 * the offset: 50 of 100 leaves 1 - 0.5 = 0.5 on the fading-out view, and 10 of 40 gives 0.25 on
 * the fading-in one.
 */
package com.zaltatro.android.common.widget.offset;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zaltatro.android.common.widget.offset.callback.HeaderOffsetCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeaderOffsetHelperTest {

    @Test
    public void searchBarFadesOutAndIconFadesInOverTheirOffsets() {
        View searchBar = new View(RuntimeEnvironment.getApplication());
        View searchIcon = new View(RuntimeEnvironment.getApplication());
        HeaderOffsetHelper left = new HeaderOffsetHelper();
        left.addView(searchBar);
        left.setOffset(100);
        left.setCallback(new HeaderOffsetCallback());
        HeaderOffsetHelper right = new HeaderOffsetHelper();
        right.addView(searchIcon);
        right.setOffset(40);
        right.setCallback(new HeaderOffsetCallback());

        left.updateFadeOut(50);
        right.updateFadeIn(10);
        assertEquals(0.5F, searchBar.getAlpha(), 0.001F);
        assertEquals(0.25F, searchIcon.getAlpha(), 0.001F);

        // 150 is past the offset of 100, yet the alpha must stay at 0 rather than go below it.
        left.updateFadeOut(150);
        right.updateFadeIn(right.getOffset());
        assertEquals(0F, searchBar.getAlpha(), 0.001F);
        assertEquals(1F, searchIcon.getAlpha(), 0.001F);
    }
}
