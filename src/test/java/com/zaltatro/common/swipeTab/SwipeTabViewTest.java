/*
 * Builds a SwipeTabView with three titles and clicks the third tab. It then checks that the
 * listener got index 2, that this tab became the current and selected one, and that the second tab
 * shows its own title.
 */
package com.zaltatro.common.swipeTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeTabViewTest {
    @Test
    public void clickingATabSelectsItAndTellsTheListener() {
        SwipeTabView tabs = new SwipeTabView(RuntimeEnvironment.getApplication());
        tabs.setTabArray(Arrays.asList("Songs", "Videos", "Albums"));
        // A one-element array lets the anonymous listener store the position; -1 means the
        // listener was never called.
        final int[] selected = {-1};
        tabs.setOnTabSelectedListener(new SwipeTabView.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                selected[0] = position;
            }
        });
        // Positions are zero-based, so index 2 is the third title, Albums.
        tabs.getTabItemView(2).performClick();
        assertEquals(2, selected[0]);
        assertEquals(2, tabs.getCurrentItem());
        assertTrue(tabs.getTabItemView(2).isSelected());
        assertEquals("Videos", tabs.getTabTextView(1).getText().toString());
    }
}
