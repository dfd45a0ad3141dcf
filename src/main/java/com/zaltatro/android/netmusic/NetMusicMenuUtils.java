package com.zaltatro.android.netmusic;

import android.view.Menu;
import android.view.MenuItem;

import com.zaltatro.android.child.R;

/** The states of a catalogue song's more menu items (the menu of ListSelectionUtils.createMenu). */
public class NetMusicMenuUtils {

    /** The favourite item shows whether the song is in the favourites. */
    public static void setFavoriteItemState(boolean favorite, Menu menu) {
        MenuItem item = find(menu, R.id.cxy);
        if (item != null) {
            item.setCheckable(true);
            item.setChecked(favorite);
        }
    }

    /** A song of a special (copyright) kind can't be sent or shared. */
    public static void setSpecialItemState(boolean special, Menu menu) {
        setVisible(menu, com.zaltatro.common.R.id.pop_rightmenu_sendto, !special);
        setVisible(menu, R.id.cyo, !special);
    }

    /** The MV item shows only for a song that has an MV. */
    public static void setMvItemState(boolean hasMv, Menu menu) {
        setVisible(menu, R.id.cye, hasMv);
    }

    /** The comments item. */
    public static void setCommonItemState(boolean enabled, Menu menu) {
        setVisible(menu, R.id.cy2, enabled);
    }

    /** The download item. */
    public static void setDownloadItemState(boolean enabled, Menu menu) {
        setVisible(menu, R.id.cy4, enabled);
    }

    private static void setVisible(Menu menu, int id, boolean visible) {
        MenuItem item = find(menu, id);
        if (item != null) {
            item.setVisible(visible);
        }
    }

    private static MenuItem find(Menu menu, int id) {
        return menu == null ? null : menu.findItem(id);
    }
}
