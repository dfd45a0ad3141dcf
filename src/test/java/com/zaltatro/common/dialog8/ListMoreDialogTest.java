/*
 * Robolectric test that fills a PopupMenu's Menu with three items, one of them hidden, and hands
 * it to a ListMoreDialog.MenuAdapter. It shows the dialog and finds its ListView by walking the
 * window's view tree. It checks that the hidden item is left out of the list, and that clicking a
 * row passes that row's MenuItem to the listener and closes the dialog.
 */
package com.zaltatro.common.dialog8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A song's "more" menu (the download list's): it shows the menu's visible items, and a tap hands the item on and closes. */
@RunWith(RobolectricTestRunner.class)
public class ListMoreDialogTest {

    @Test
    public void theMenusVisibleItemsShowAndATapHandsTheItemOn() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The PopupMenu serves only as a source of a real Menu; its anchor is null.
        Menu menu = new PopupMenu(activity, null).getMenu();
        menu.add(0, 1, 0, "download");
        menu.add(0, 2, 0, "hidden").setVisible(false);
        menu.add(0, 3, 0, "share");
        final MenuItem[] tapped = new MenuItem[1];
        ListMoreDialog.MenuAdapter adapter = new ListMoreDialog.MenuAdapter(
                (ListMoreDialog.OnMenuItemClickListener) (item, view) -> tapped[0] = item);
        ListMoreDialog dialog = new ListMoreDialog(activity, adapter);
        adapter.setMenu(menu);
        dialog.setTitleText("song");
        dialog.show();
        ShadowLooper.idleMainLooper();

        ListView list = findList(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 of the two visible rows is the item with id 3, since the hidden item is
        // skipped; 3 is also passed as the row id.
        list.performItemClick(null, 1, 3);
        assertEquals(3, tapped[0].getItemId());
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search of the view tree, returning the first ListView found or null.
     */
    private static ListView findList(android.view.View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
