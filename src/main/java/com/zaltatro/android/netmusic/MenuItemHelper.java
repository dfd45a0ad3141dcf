package com.zaltatro.android.netmusic;

import android.view.MenuItem;

import com.zaltatro.android.child.R;

import java.util.List;

/**
 * Shows or hides the items of a song row's unfolded menu grid by what the song has: cy1 its album,
 * pop_rightmenu_trans its trans info (KGMusicForUI.getTransInfo), cym the VIP (fee) action.
 */
public class MenuItemHelper {

    static void setVisible(boolean visible, List<MenuItem> items, int id) {
        if (items == null) {
            return;
        }
        for (MenuItem item : items) {
            if (item != null && item.getItemId() == id) {
                item.setVisible(visible);
            }
        }
    }

    public static void updateAlbumItem(boolean isAlbum, List<MenuItem> items) {
        setVisible(isAlbum, items, R.id.cy1);
    }

    public static void updateTransItem(boolean isTrans, List<MenuItem> items) {
        setVisible(isTrans, items, R.id.pop_rightmenu_trans);
    }

    public static void updateVipItem(boolean isVip, List<MenuItem> items) {
        setVisible(isVip, items, R.id.cym);
    }
}
