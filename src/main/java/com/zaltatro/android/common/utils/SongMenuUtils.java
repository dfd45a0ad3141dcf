package com.zaltatro.android.common.utils;

import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import com.zaltatro.android.child.R;

/** The menu of a found song's row, shown at the row: play, add to a list, download. */
public class SongMenuUtils {

    /** playable is false for a song its privilege bars: its play and download items are off. */
    public static void showMenu(Context context, View anchor, PopupMenu.OnMenuItemClickListener listener, boolean playable) {
        PopupMenu popup = new PopupMenu(context, anchor);
        Menu menu = popup.getMenu();
        menu.add(0, R.id.pop_rightmenu_play, 0, R.string.song_menu_play).setEnabled(playable);
        menu.add(0, R.id.cy0, 1, R.string.song_menu_add_to_list);
        menu.add(0, R.id.cy4, 2, R.string.special_menu_download).setEnabled(playable);
        popup.setOnMenuItemClickListener(listener);
        popup.show();
    }
}
