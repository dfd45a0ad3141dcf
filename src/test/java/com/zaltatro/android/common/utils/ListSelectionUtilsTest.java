/*
 * Starts collapsing row 3 of a list and checks that the callbacks wait for the main looper: while
 * isAnimating reports the row, onCollapsed has not run, and after idling the looper both callbacks
 * have run once and the row is no longer animating.
 */
package com.zaltatro.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListSelectionUtilsTest {

    @Test
    public void menuActionRunsOnlyAfterTheRowHasClosed() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // One-element arrays serve as counters the anonymous class and the lambda can change,
        // because captured locals must be effectively final.
        final int[] closed = {0};
        final int[] refreshed = {0};
        ListSelectionUtils.collapseItem(-1, 3, list, new ListSelectionUtils.SelectionCallback() {
            @Override
            public void onCollapsed() {
                closed[0]++;
            }
        }, () -> refreshed[0]++);
        assertTrue(ListSelectionUtils.isAnimating(3));
        assertEquals(0, closed[0]);

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ListSelectionUtils.isAnimating(3));
        assertEquals(1, closed[0]);
        assertEquals(1, refreshed[0]);
    }
}
