package com.zaltatro.android.netmusic;

import android.view.Menu;

import com.zaltatro.android.child.R;

/** The song more-menu's items under the names the playlist pages use: cy3 deletes, cy4, cy5 and cys download. */
public class SongMenuHelper extends NetMusicMenuUtil {

    public static void setDeleteItemVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cy3);
    }

    public static void setDownloadItemVisible(boolean visible, Menu menu) {
        setVisible(visible, menu, R.id.cy4, R.id.cy5, R.id.cys);
    }

    public static void setMvItemVisible(boolean visible, Menu menu) {
        setMvVisible(visible, menu);
    }

    public static void setShareItemVisible(boolean visible, Menu menu) {
        setShareVisible(visible, menu);
    }

    public static void setFavoriteItemState(boolean isFav, Menu menu) {
        setFavState(isFav, menu);
    }
}
