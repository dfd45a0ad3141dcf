/*
 * Checks how PercentLayoutInfo.fillLayoutParams turns percent fields into pixel margins and sizes
 * for a given parent width and height.
 */
package com.zaltatro.common.widget.percent;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PercentLayoutHelperTest {
    @Test
    public void marginsAreShareOfParentHeightAndRatioSizesTheRoomLeft() {
        PercentLayoutHelper.PercentLayoutInfo info = new PercentLayoutHelper.PercentLayoutInfo();
        info.topMarginPercent = 0.1f;
        info.bottomMarginPercent = 0.4f;
        info.includeMarginWidthRatio = 1.0f;
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(-1, -2);
        // Parent 600 by 1000: the margins are 0.1 and 0.4 of the height, 100 and 400; the height
        // gets the rest, 1000 - 100 - 400 = 500, and a ratio of 1.0 sets the width to 500 too.
        info.fillLayoutParams(params, 600, 1000);
        assertEquals(100, params.topMargin);
        assertEquals(400, params.bottomMargin);
        assertEquals(500, params.height);
        assertEquals(500, params.width);

        // A negative ratio turns that sizing off, so the match-parent width and wrap-content
        // height pass through.
        info.includeMarginWidthRatio = -1f;
        params = new ViewGroup.MarginLayoutParams(-1, -2);
        info.fillLayoutParams(params, 600, 1000);
        assertEquals(-1, params.width);
        assertEquals(-2, params.height);
    }
}
