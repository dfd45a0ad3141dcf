/*
 * Parses timed lyric text with LyricManager.loadLyric, binds a DeskLyricView, and checks that
 * syncing to a play time moves the view's current row. It also checks that text without any time
 * tags gives an error result.
 */
package com.zaltatro.framework.lyric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LyricManagerTest {

    /** A timed text becomes rows in time order, and a view follows the play time row by row. */
    @Test
    public void lyricRowsFollowThePlayTime() {
        LyricManager manager = LyricManager.newInstance();
        // The [ti:song] tag gives no row. The line with two time tags gives two rows. Sorted by
        // time, the rows are 1.5 s "one", 3.2 s "two three" and 10 s "two three".
        LyricResult result = manager.loadLyric("[ti:song]\n[00:01.50]one\n[00:10.00][00:03.2]two three\n");
        assertArrayEquals(new String[]{"one", "two three", "two three"}, result.lyricData.getLines());
        // The words of row 1 are its text split at the space.
        assertArrayEquals(new String[]{"two", "three"}, result.lyricData.getWords()[1]);

        DeskLyricView view = new DeskLyricView(RuntimeEnvironment.getApplication(), null, 0);
        manager.bindView(view);
        manager.setLyricData(result.lyricData);
        manager.syncLyric(view, 1000);
        // 1000 ms is before the first row at 1500 ms, so no row is current.
        assertEquals(-1, view.getCurrentRow());
        manager.syncLyric(view, 3200);
        // 3200 ms is exactly the start of row 1.
        assertEquals(1, view.getCurrentRow());
        manager.updatePosition(60000);
        // 60000 ms is past the last row at 10 s, so the last row, 2, is current. updatePosition
        // reaches the bound view without the view being passed in.
        assertEquals(2, view.getCurrentRow());

        // Text without any time tag gives an error result.
        assertTrue(manager.loadLyric("no times here").hasError);
    }
}
