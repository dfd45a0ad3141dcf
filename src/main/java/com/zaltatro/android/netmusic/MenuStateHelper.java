/*
 * Each public method finds one item of a song's more-menu by its id and either retitles it
 * (favourite) or shows or hides it (series, MV cye, dislike cya, report). An id the menu does not
 * hold is skipped. The menu itself must not be null, since findItem is called on it directly.
 */
package com.zaltatro.android.netmusic;

import android.view.Menu;
import android.view.MenuItem;

import com.zaltatro.android.child.R;

/** Sets a song's "more" menu to what the song allows: like or unlike, its MV, series, dislike and report. */
public class MenuStateHelper {

    /**
     * Only the title changes, and the item's visibility is left as it is: a favourited song gets
     * the remove title, any other song the add title.
     */
    public static void updateFavItem(boolean isFav, Menu menu) {
        MenuItem item = menu.findItem(R.id.menu_song_fav);
        if (item != null) {
            item.setTitle(isFav ? "取消收藏" : "收藏");
        }
    }

    public static void updateSeriesItem(boolean isSeries, Menu menu) {
        setVisible(menu, R.id.menu_song_series, isSeries);
    }

    public static void updateMvItem(boolean hasMv, Menu menu) {
        setVisible(menu, R.id.cye, hasMv);
    }

    public static void updateDislikeItem(boolean shown, Menu menu) {
        setVisible(menu, R.id.cya, shown);
    }

    public static void updateReportItem(boolean shown, Menu menu) {
        setVisible(menu, R.id.menu_song_report, shown);
    }

    /**
     * Shared by the four show-or-hide methods, so a missing item is handled the same way for each
     * of them.
     */
    private static void setVisible(Menu menu, int id, boolean visible) {
        MenuItem item = menu.findItem(id);
        if (item != null) {
            item.setVisible(visible);
        }
    }
}
