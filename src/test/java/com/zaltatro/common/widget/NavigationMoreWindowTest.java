/*
 * Builds a NavigationMoreWindow in a live Robolectric activity, fills it from a platform menu and
 * taps a row. Items are wrapped in ActionItem and added in menu order, so row indexes follow that
 * order; the window's private row container is reached by reflection.
 */
package com.zaltatro.common.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NavigationMoreWindowTest {

    /** The more menu shows a row per item; a tap closes it and hands that item to the listener. */
    @Test
    public void tappedRowReachesListenerAndCloses() {
        // The anchor sits in the activity's content view so the popup has a window to show
        // against.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(anchor);
        activity.setContentView(root);
        // The listener is the list's add method, so each tapped item is recorded in order.
        final List<MenuItem> tapped = new ArrayList<>();
        NavigationMoreWindow window = new NavigationMoreWindow(activity,
                com.zaltatro.common.R.layout.kg_navigation_more_layout, tapped::add);
        // PopupMenu only supplies real MenuItem objects for ActionItem to wrap.
        android.view.Menu menu = new PopupMenu(activity, anchor).getMenu();
        menu.add(0, 11, 0, "scan");
        menu.add(0, 12, 0, "my code");
        for (int i = 0; i < menu.size(); i++) {
            window.addActionItem(new ActionItem(menu.getItem(i)));
        }
        window.showAlignRight(anchor);
        assertTrue(window.isShowing());

        LinearLayout list = listOf(window);
        assertEquals(2, list.getChildCount());
        // The second row holds the item with id 12.
        list.getChildAt(1).performClick();
        assertFalse(window.isShowing());
        assertEquals(12, tapped.get(0).getItemId());
    }

    /** The window's rows, which it keeps to itself. */
    private static LinearLayout listOf(NavigationMoreWindow window) {
        try {
            // Tied to the private field name list; renaming that field in NavigationMoreWindow
            // breaks this helper.
            java.lang.reflect.Field f = NavigationMoreWindow.class.getDeclaredField("list");
            f.setAccessible(true);
            return (LinearLayout) f.get(window);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
