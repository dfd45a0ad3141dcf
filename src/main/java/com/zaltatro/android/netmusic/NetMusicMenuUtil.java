package com.zaltatro.android.netmusic;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.zaltatro.android.child.R;

/**
 * Shows, hides and marks the items of a song's more-menu by their ids: cye the MV, cyo sharing,
 * cy1 the album, cxy the favourite, song_menu_recite the recite item. An item the menu does not hold is left alone.
 */
public class NetMusicMenuUtil {

    static void setVisible(boolean visible, Menu menu, int... ids) {
        if (menu == null) {
            return;
        }
        for (int id : ids) {
            MenuItem item = menu.findItem(id);
            if (item != null) {
                item.setVisible(visible);
            }
        }
    }

    public static void setMvVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cye);
    }

    public static void setMvItemState(boolean visible, Menu menu) {
        setMvVisible(visible, menu);
    }

    public static void setShareVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cyo);
    }

    public static void setShareItemState(boolean visible, Menu menu) {
        setShareVisible(visible, menu);
    }

    /** The recite item (song_menu_recite), for a recite text the child has read. */
    public static void setReciteVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.song_menu_recite);
    }

    public static void setAlbumVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cy1);
    }

    /** Titles the favourite item by whether the song is already a favourite; the intent extra carries it to the click. */
    public static void setFavState(boolean isFav, Menu menu) {
        MenuItem item = menu == null ? null : menu.findItem(R.id.cxy);
        if (item != null) {
            item.setTitle(isFav ? com.zaltatro.common.R.string.pop_rightmenu_alreadyaddfav : R.string.c4c)
                    .setIntent(new Intent().putExtra("MenuItemIsMyFav", isFav));
        }
    }

    public static void setFavoriteState(boolean isFav, Menu menu) {
        setFavState(isFav, menu);
    }
}
